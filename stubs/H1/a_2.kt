// Stand-in for the UI toolkit's LayoutCoordinates helpers: findRootCoordinates (x) and boundsInWindow (j).
package H1

import geometry.Rect
import m0.X_2

object a_2 {
    fun x(coordinator: X_2): X_2 {
        var root = coordinator
        while (true) root = root.parent ?: return root
    }

    /** The bounds in the root, cut to it, moved by the root's place in the window. */
    fun j(coordinator: X_2): Rect {
        val root = x(coordinator)
        val bounds = root.B(coordinator, true)
        if (bounds == Rect.Zero) return Rect.Zero
        return Rect(bounds.left + root.x, bounds.top + root.y, bounds.right + root.x, bounds.bottom + root.y)
    }
}
