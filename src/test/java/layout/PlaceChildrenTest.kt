package layout

import android.util.LayoutDirection
import android.view.Gravity
import k0.p_2
import k0.r_2
import k0.u_2
import k0.v_2
import org.junit.Assert.assertEquals
import org.junit.Test

class PlaceChildrenTest {
    private class Box(override val width: Int, override val height: Int) : v_2

    @Test
    fun placesEachChildAtTheBoxAlignmentInTheLayoutDirection() {
        val small = Box(10, 10)
        val wide = Box(40, 20)
        val measurable = object : p_2 {
            override fun z(): Any? = null
            override fun a(constraints: Long): v_2 = small
        }
        val rtl = object : r_2 {
            override val layoutDirection = LayoutDirection.RTL
        }
        val placed = mutableListOf<Triple<v_2, Int, Int>>()
        val scope = object : u_2 {
            override fun place(placeable: v_2, x: Int, y: Int) {
                placed += Triple(placeable, x, y)
            }
        }
        val width = kotlin.jvm.internal.Ref.IntRef().apply { element = 100 }
        val height = kotlin.jvm.internal.Ref.IntRef().apply { element = 50 }

        PlaceChildren(arrayOf(small, wide), listOf(measurable, measurable), rtl, width, height, l_2(Gravity.START or Gravity.BOTTOM))
            .invoke(scope)

        // START is the right edge in RTL.
        assertEquals(listOf(Triple(small, 90, 40), Triple(wide, 60, 30)), placed)
    }
}
