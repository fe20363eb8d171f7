// Stand-in for the UI toolkit's NodeCoordinator: its place (x, y) in its parent coordinator (the root's in the window), its size and its tail node.
package nodes

import geometry.Rect

class NodeCoordinator(
    val tail: ModifierNode,
    val parent: NodeCoordinator?,
    val x: Float,
    val y: Float,
    val width: Float,
    val height: Float,
) {
    init {
        tail.coordinator = this
    }

    /**
     * The bounds of [source], this coordinator or one below it, in this coordinator's space; with
     * [clipBounds], cut to each coordinator on the way up, and [Rect.Zero] once nothing is left.
     */
    fun localBoundingBoxOf(source: NodeCoordinator, clipBounds: Boolean): Rect {
        var left = 0f
        var top = 0f
        var right = source.width
        var bottom = source.height
        var current = source
        while (current !== this) {
            // Compose's version finds a common ancestor instead, so it also maps coordinators not
            // below this one.
            val parent = current.parent ?: throw IllegalArgumentException("$source is not below $this")
            left += current.x
            right += current.x
            top += current.y
            bottom += current.y
            current = parent
            if (clipBounds) {
                left = maxOf(left, 0f)
                top = maxOf(top, 0f)
                right = minOf(right, current.width)
                bottom = minOf(bottom, current.height)
                if (left >= right || top >= bottom) return Rect.Zero
            }
        }
        return Rect(left, top, right, bottom)
    }
}
