// Stand-in for the UI toolkit's Placeable.PlacementScope: where a caller's placeables are put.
package k0

interface u_2 {
    fun place(placeable: v_2, x: Int, y: Int)
}
