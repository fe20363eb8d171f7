// Stand-in for the UI toolkit's RowColumnMeasurePolicy: the caller's row or column, which knows its axes.
package r

import k0.d_2
import k0.r_2
import k0.v_2

interface w_2 {
    /** Packed constraints for a child; [isPrioritizing] is set for weighted children. */
    fun f(mainAxisMin: Int, mainAxisMax: Int, crossAxisMax: Int, isPrioritizing: Boolean): Long

    /** The placeable's size along the main axis. */
    fun a(placeable: v_2): Int

    /** The placeable's size along the cross axis. */
    fun c(placeable: v_2): Int

    /** Fills [mainAxisPositions] from the children's main axis sizes. */
    fun e(mainAxisLayoutSize: Int, childrenMainAxisSize: IntArray, mainAxisPositions: IntArray, measureScope: r_2)

    /** Lays the measured children out at [mainAxisPositions]. */
    fun b(
        placeables: Array<v_2?>,
        measureScope: r_2,
        mainAxisPositions: IntArray,
        mainAxisLayoutSize: Int,
        crossAxisLayoutSize: Int,
    ): d_2
}
