// Stand-in for the UI toolkit's SemanticsPropertyKey: a name and its merge function (b: parent value, child value -> merged, null to keep).
package semantics

class q_2<T>(val name: String, val b: (Any?, Any?) -> Any?) {
    override fun toString() = name
}
