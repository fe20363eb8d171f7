// Stand-in for the UI toolkit's RowColumnMeasurePolicy: the caller's row or column, which knows its axes.
package layout

interface RowColumnMeasurePolicy {
    /** Packed constraints for a child; [isPrioritizing] is set for weighted children. */
    fun createConstraints(mainAxisMin: Int, mainAxisMax: Int, crossAxisMax: Int, isPrioritizing: Boolean): Long

    /** The placeable's size along the main axis. */
    fun mainAxisSize(placeable: Placeable): Int

    /** The placeable's size along the cross axis. */
    fun crossAxisSize(placeable: Placeable): Int

    /** Fills [mainAxisPositions] from the children's main axis sizes. */
    fun populateMainAxisPositions(mainAxisLayoutSize: Int, childrenMainAxisSize: IntArray, mainAxisPositions: IntArray, measureScope: MeasureScope)

    /** Lays the measured children out at [mainAxisPositions]. */
    fun placeHelper(
        placeables: Array<Placeable?>,
        measureScope: MeasureScope,
        mainAxisPositions: IntArray,
        mainAxisLayoutSize: Int,
        crossAxisLayoutSize: Int,
    ): MeasureResult
}
