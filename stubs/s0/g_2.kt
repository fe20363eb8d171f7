// Stand-in for the UI toolkit's keyed value store: its entries (h).
package s0

class g_2 {
    val h: MutableMap<q_2, Any?> = LinkedHashMap()
}
