/*
 * Runs the placement step, putting each measured child into the box at the same index as its
 * measurable. Layout direction, the width and height refs, and the alignment are all read when
 * placement runs.
 */
package layout

import kotlin.jvm.internal.Ref

class PlaceChildren(
    val placeables: Array<Placeable?>,
    val placeableParams: List<Measurable>,
    val layoutDirectionSource: MeasureScope,
    val widthSpec: Ref.IntRef,
    val heightSpec: Ref.IntRef,
    val alignment: BoxMeasurePolicy,
) : (PlacementScope) -> Unit {

    override fun invoke(placementScope: PlacementScope) {
        var i = 0
        val size = placeables.size
        while (i < size) {
            // Every slot must be filled by now, because a null entry makes this cast throw.
            val placeable = placeables[i] as Placeable
            placeInBox(
                placementScope,
                placeable,
                placeableParams[i],
                layoutDirectionSource.layoutDirection,
                widthSpec.element,
                heightSpec.element,
                alignment.alignment
            )
            i++
        }
    }
}
