// Stand-in for the UI toolkit's BoxMeasurePolicy: the box's alignment (a_3), an android.view.Gravity value.
package layout

class l_2(val a_3: Int)
