// Stand-in for the UI toolkit's FontWeight: a weight (h), compared by weight (a); k is 600, from which Android draws bold.
package y0

data class y_2(val h: Int) {
    fun a(other: y_2): Int = h.compareTo(other.h)

    companion object {
        @JvmField
        val k = y_2(600)
    }
}
