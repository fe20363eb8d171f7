// Stand-in for the UI toolkit's layout helpers: createConstraints (a), coerceIn (s), maxAllowedForSize (l), TextOverflow equality (B).
package a

import F0.a_2.WIDTH_BITS

object a_2 {
    /** Packs the four bounds as F0.a_2 reads them; fails when they do not fit in 64 bits. */
    fun a(minWidth: Int, maxWidth: Int, minHeight: Int, maxHeight: Int): Long {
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
    fun l(size: Int): Int {
        val widthBits = WIDTH_BITS.firstOrNull { size < (1 shl it) - 1 }
            ?: throw IllegalArgumentException("Can't represent a size of $size in Constraints")
        return (1 shl (31 - widthBits)) - 2
    }

    fun s(value: Int, minimumValue: Int, maximumValue: Int): Int = value.coerceIn(minimumValue, maximumValue)

    fun B(overflow: Int, other: Int): Boolean = overflow == other
}
