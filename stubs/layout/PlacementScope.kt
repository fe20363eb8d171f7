// Stand-in for the UI toolkit's Placeable.PlacementScope: where a caller's placeables are put.
package layout

interface PlacementScope {
    fun place(placeable: Placeable, x: Int, y: Int)
}
