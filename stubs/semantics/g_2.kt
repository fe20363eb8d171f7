// Stand-in for the UI toolkit's SemanticsConfiguration: merges its descendants (i), clears them (j), its entries (h).
package semantics

class g_2 {
    var i: Boolean = false
    var j: Boolean = false
    val h: MutableMap<q_2<*>, Any?> = LinkedHashMap()
}
