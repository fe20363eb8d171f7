// Stand-in for the UI toolkit's RowColumnParentData: a child's weight (a) and whether it fills its share (b).
package r

class x_2(val a: Float = 0f, val b: Boolean = true)
