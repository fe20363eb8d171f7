// Stand-in for the UI toolkit's Constraints: its readers over the packed Long, createConstraints and maxAllowedForSize.
package unit

import unit.Constraints.WIDTH_BITS

/**
 * Bits 0-1 pick how many of 31 bits a width takes ([WIDTH_BITS]); a height takes the rest. From bit 2
 * come minWidth and minHeight, from bit 33 maxWidth + 1 and maxHeight + 1 (0 there is Int.MAX_VALUE).
 */
object Constraints {
    @JvmField
    val WIDTH_BITS = intArrayOf(13, 15, 16, 18)

    private fun widthBits(constraints: Long) = WIDTH_BITS[(constraints and 3L).toInt()]

    private fun field(constraints: Long, shift: Int, bits: Int) =
        ((constraints ushr shift) and ((1L shl bits) - 1)).toInt()

    private fun maxOf(stored: Int) = if (stored == 0) Int.MAX_VALUE else stored - 1

    fun minWidth(constraints: Long): Int = field(constraints, 2, widthBits(constraints))

    fun maxWidth(constraints: Long): Int = maxOf(field(constraints, 33, widthBits(constraints)))

    fun maxHeight(constraints: Long): Int {
        val widthBits = widthBits(constraints)
        return maxOf(field(constraints, 33 + widthBits, 31 - widthBits))
    }

    fun hasBoundedWidth(constraints: Long): Boolean = maxWidth(constraints) != Int.MAX_VALUE
}

/** Packs the four bounds as [Constraints] reads them; fails when they do not fit in 64 bits. */
fun createConstraints(minWidth: Int, maxWidth: Int, minHeight: Int, maxHeight: Int): Long {
    val width = if (maxWidth == Int.MAX_VALUE) minWidth else maxWidth
    val height = if (maxHeight == Int.MAX_VALUE) minHeight else maxHeight
    // The first split whose width field holds the width and whose height field holds the height.
    val focus = WIDTH_BITS.indexOfFirst { width < (1 shl it) - 1 && height < (1 shl (31 - it)) - 1 }
    require(focus >= 0) { "Can't represent a width of $width and height of $height in Constraints" }
    val widthBits = WIDTH_BITS[focus]
    val storedMaxWidth = if (maxWidth == Int.MAX_VALUE) 0L else maxWidth + 1L
    val storedMaxHeight = if (maxHeight == Int.MAX_VALUE) 0L else maxHeight + 1L
    return focus.toLong() or
        (minWidth.toLong() shl 2) or
        (minHeight.toLong() shl (2 + widthBits)) or
        (storedMaxWidth shl 33) or
        (storedMaxHeight shl (33 + widthBits))
}

/** The largest height that can be packed beside a width of [size]. */
fun maxAllowedForSize(size: Int): Int {
    val widthBits = WIDTH_BITS.firstOrNull { size < (1 shl it) - 1 }
        ?: throw IllegalArgumentException("Can't represent a size of $size in Constraints")
    return (1 shl (31 - widthBits)) - 2
}
