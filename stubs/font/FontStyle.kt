// Stand-in for the UI toolkit's FontStyle equality (Normal 0, Italic 1).
package font

object FontStyle {
    fun equals(style: Int, other: Int): Boolean = style == other
}
