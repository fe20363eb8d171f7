// Stand-in for the UI toolkit's LayoutCoordinates helpers: findRootCoordinates and boundsInWindow.
package layout

import geometry.Rect
import nodes.NodeCoordinator

fun NodeCoordinator.findRootCoordinates(): NodeCoordinator {
    var root = this
    while (true) root = root.parent ?: return root
}

/** The bounds in the root, cut to it, moved by the root's place in the window. */
fun NodeCoordinator.boundsInWindow(): Rect {
    val root = findRootCoordinates()
    val bounds = root.localBoundingBoxOf(this, true)
    if (bounds == Rect.Zero) return Rect.Zero
    return Rect(bounds.left + root.x, bounds.top + root.y, bounds.right + root.x, bounds.bottom + root.y)
}
