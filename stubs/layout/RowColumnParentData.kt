// Stand-in for the UI toolkit's RowColumnParentData: a child's weight and whether it fills its share.
package layout

class RowColumnParentData(val weight: Float = 0f, val fill: Boolean = true)
