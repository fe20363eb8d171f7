// Stand-in for the UI toolkit's Rect: left, top, right and bottom; e is the empty rectangle at the origin.
package T

data class d_2(val left: Float, val top: Float, val right: Float, val bottom: Float) {
    companion object {
        @JvmField
        val e = d_2(0f, 0f, 0f, 0f)
    }
}
