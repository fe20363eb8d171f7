/*
 * Checks PlaceChildren with a box measure policy aligned to START and BOTTOM in a right-to-left
 * layout, recording each place call in a fake placement scope.
 */
package layout

import android.util.LayoutDirection
import android.view.Gravity
import org.junit.Assert.assertEquals
import org.junit.Test

class PlaceChildrenTest {
    private class Box(override val width: Int, override val height: Int) : Placeable

    @Test
    fun placesEachChildAtTheBoxAlignmentInTheLayoutDirection() {
        val small = Box(10, 10)
        val wide = Box(40, 20)
        val measurable = object : Measurable {
            override val parentData: Any? = null
            override fun measure(constraints: Long): Placeable = small
        }
        val rtl = object : MeasureScope {
            override val layoutDirection = LayoutDirection.RTL
        }
        val placed = mutableListOf<Triple<Placeable, Int, Int>>()
        val scope = object : PlacementScope {
            override fun place(placeable: Placeable, x: Int, y: Int) {
                placed += Triple(placeable, x, y)
            }
        }
        // The box is 100 wide and 50 high.
        val width = kotlin.jvm.internal.Ref.IntRef().apply { element = 100 }
        val height = kotlin.jvm.internal.Ref.IntRef().apply { element = 50 }

        // Children are placed from the given placeables: small, 10 by 10, goes to x = 100 - 10 =
        // 90 and y = 50 - 10 = 40, and wide, 40 by 20, goes to x = 60 and y = 30.
        PlaceChildren(arrayOf(small, wide), listOf(measurable, measurable), rtl, width, height, BoxMeasurePolicy(Gravity.START or Gravity.BOTTOM))
            .invoke(scope)

        // START is the right edge in RTL.
        assertEquals(listOf(Triple(small, 90, 40), Triple(wide, 60, 30)), placed)
    }
}
