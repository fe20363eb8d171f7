// Stand-in for the UI toolkit's store key: a named key of s0.g_2.
package s0

class q_2(val name: String) {
    override fun toString() = name
}
