// Stand-in for the UI toolkit's Rect: left, top, right and bottom; Zero is the empty rectangle at the origin.
package geometry

data class Rect(val left: Float, val top: Float, val right: Float, val bottom: Float) {
    companion object {
        @JvmField
        val Zero = Rect(0f, 0f, 0f, 0f)
    }
}
