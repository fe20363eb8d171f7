// Stand-in for the UI toolkit's FontStyle equality (Normal 0, Italic 1).
package y0

object u_2 {
    fun a(style: Int, other: Int): Boolean = style == other
}
