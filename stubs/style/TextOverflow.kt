// Stand-in for the UI toolkit's TextOverflow equality (Clip 1, Ellipsis 2, Visible 3).
package style

object TextOverflow {
    fun equals(overflow: Int, other: Int): Boolean = overflow == other
}
