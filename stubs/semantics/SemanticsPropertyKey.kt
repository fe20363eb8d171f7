// Stand-in for the UI toolkit's SemanticsPropertyKey: a name and its merge function (mergePolicy: parent value, child value -> merged, null to keep).
package semantics

class SemanticsPropertyKey<T>(val name: String, val mergePolicy: (Any?, Any?) -> Any?) {
    override fun toString() = name
}
