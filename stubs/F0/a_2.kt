// Stand-in for the UI toolkit's Constraints readers over the packed Long that a.a_2.a builds.
package F0

/**
 * Bits 0-1 pick how many of 31 bits a width takes ([WIDTH_BITS]); a height takes the rest. From bit 2
 * come minWidth and minHeight, from bit 33 maxWidth + 1 and maxHeight + 1 (0 there is Int.MAX_VALUE).
 */
object a_2 {
    @JvmField
    val WIDTH_BITS = intArrayOf(13, 15, 16, 18)

    private fun widthBits(constraints: Long) = WIDTH_BITS[(constraints and 3L).toInt()]

    private fun field(constraints: Long, shift: Int, bits: Int) =
        ((constraints ushr shift) and ((1L shl bits) - 1)).toInt()

    private fun maxOf(stored: Int) = if (stored == 0) Int.MAX_VALUE else stored - 1

    /** minWidth */
    fun j(constraints: Long): Int = field(constraints, 2, widthBits(constraints))

    /** maxWidth */
    fun h(constraints: Long): Int = maxOf(field(constraints, 33, widthBits(constraints)))

    /** maxHeight */
    fun g(constraints: Long): Int {
        val widthBits = widthBits(constraints)
        return maxOf(field(constraints, 33 + widthBits, 31 - widthBits))
    }

    /** hasBoundedWidth */
    fun d(constraints: Long): Boolean = h(constraints) != Int.MAX_VALUE
}
