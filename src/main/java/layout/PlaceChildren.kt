package layout

import k0.p_2
import k0.r_2
import k0.u_2
import k0.v_2
import layout.h_2
import layout.l_2

/**
 * Each placeable is placed with the entry at the same index in placeableParams, so that list needs
 * at least as many entries.
 */
class PlaceChildren(
    val placeables: Array<v_2?>,
    val placeableParams: List<p_2>,
    val layoutDirectionSource: r_2,
    val widthSpec: kotlin.jvm.internal.Ref.IntRef,
    val heightSpec: kotlin.jvm.internal.Ref.IntRef,
    val alignment: l_2,
) : (u_2) -> Unit {

    override fun invoke(placementScope: u_2) {
        var i = 0
        val size = placeables.size
        while (i < size) {
            // The cast fails if any slot is still null when placement runs.
            val placeable = placeables[i] as v_2
            h_2.a(
                placementScope,
                placeable,
                placeableParams[i],
                layoutDirectionSource.layoutDirection,
                widthSpec.element,
                heightSpec.element,
                alignment.a_3
            )
            i++
        }
    }
}
