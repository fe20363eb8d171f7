// Stand-in for the UI toolkit's placeInBox: puts a child in its box by the box's alignment.
package layout

import android.graphics.Rect
import android.view.Gravity

/**
 * Places [placeable] in a [boxWidth] x [boxHeight] box at [alignment], an android.view.Gravity
 * value; START and END follow [layoutDirection]. Children here carry no alignment of their own,
 * so [measurable] is not read.
 */
fun placeInBox(
    placementScope: PlacementScope,
    placeable: Placeable,
    measurable: Measurable,
    layoutDirection: Int,
    boxWidth: Int,
    boxHeight: Int,
    alignment: Int,
) {
    val position = Rect()
    Gravity.apply(alignment, placeable.width, placeable.height, Rect(0, 0, boxWidth, boxHeight), position, layoutDirection)
    placementScope.place(placeable, position.left, position.top)
}
