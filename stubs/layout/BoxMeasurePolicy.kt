// Stand-in for the UI toolkit's BoxMeasurePolicy: the box's alignment, an android.view.Gravity value.
package layout

class BoxMeasurePolicy(val alignment: Int)
