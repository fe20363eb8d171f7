package app.flow

import k0.d_2
import k0.p_2
import k0.r_2
import k0.v_2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import r.w_2
import r.x_2

class AppUtilsLayoutTest {
    private class Box(override val width: Int, override val height: Int) : v_2

    /** A child of a preferred width; a weighted one takes what its constraints give. */
    private class Child(private val width: Int, private val weight: Float = 0f) : p_2 {
        var constraints = 0L
        override fun z(): Any? = if (weight > 0f) x_2(weight) else null
        override fun a(constraints: Long): v_2 {
            this.constraints = constraints
            return Box(width.coerceIn(unit.Constraints.minWidth(constraints), unit.Constraints.maxWidth(constraints)), 10)
        }
    }

    private class Row(val widths: List<Int>, val mainAxisSize: Int) : d_2

    private val scope = object : r_2 {
        override val layoutDirection = 0
    }

    private val row = object : w_2 {
        override fun f(mainAxisMin: Int, mainAxisMax: Int, crossAxisMax: Int, isPrioritizing: Boolean) =
            unit.createConstraints(mainAxisMin, mainAxisMax, 0, crossAxisMax)
        override fun a(placeable: v_2) = placeable.width
        override fun c(placeable: v_2) = placeable.height
        override fun e(mainAxisLayoutSize: Int, childrenMainAxisSize: IntArray, mainAxisPositions: IntArray, measureScope: r_2) {}
        override fun b(placeables: Array<v_2?>, measureScope: r_2, mainAxisPositions: IntArray, mainAxisLayoutSize: Int, crossAxisLayoutSize: Int) =
            Row(placeables.map { it!!.width }, mainAxisLayoutSize)
    }

    private fun measure(children: List<p_2>, mainAxisMax: Int, spacing: Int, mainAxisMin: Int = 0) =
        AppUtils.measureWeightedChildren(row, mainAxisMin, 0, mainAxisMax, 100, spacing, scope, children, arrayOfNulls(children.size), children.size) as Row

    @Test
    fun weightedChildrenShareTheSpaceLeftAndTheRemainderGoesOutOnePixelEach() {
        // 98 - (20 + 4) - 3 * 4 = 62 over weights 2, 1, 1, 1: 24.8 and 12.4 round to 25 and 12, one pixel left.
        val shared = measure(listOf(Child(20), Child(0, 2f), Child(0, 1f), Child(0, 1f), Child(0, 1f)), 98, 4)
        assertEquals(listOf(20, 26, 12, 12, 12), shared.widths)
        assertEquals(98, shared.mainAxisSize)
        // 12.5 rounds to 13 four times: two pixels too many, taken from the first two.
        assertEquals(listOf(12, 12, 13, 13), measure(List(4) { Child(0, 1f) }, 50, 0).widths)
    }

    @Test
    fun anUnboundedMainAxisLeavesFixedChildrenUnboundedAndFillsItsMinimum() {
        val fixed = Child(20)
        val result = measure(listOf(fixed, Child(0, 1f), Child(0, 1f)), Int.MAX_VALUE, 5, mainAxisMin = 60)
        assertFalse(unit.Constraints.hasBoundedWidth(fixed.constraints))
        assertEquals(listOf(20, 15, 15), result.widths)
        assertEquals(60, result.mainAxisSize)
    }

    @Test
    fun measuringFailsWhenAWeightedSizeCannotBePackedOrAWeightVanishes() {
        val tooWide = assertThrows(IllegalArgumentException::class.java) { measure(listOf(Child(0, 1f)), 300_000, 0) }
        assertTrue(tooWide.message!!.contains("300280216"))
        assertTrue(tooWide.cause is IllegalArgumentException)

        var reads = 0
        val vanishing = object : p_2 {
            override fun z(): Any? = x_2(if (reads++ == 0) 1f else 0f)
            override fun a(constraints: Long): v_2 = Box(0, 0)
        }
        assertThrows(IllegalStateException::class.java) { measure(listOf(vanishing), 100, 0) }
    }

    @Test
    fun packRangeAndCheckRangeRefuseBadInput() {
        assertEquals(0x0000000100000002L, AppUtils.packRange(1, 2))
        assertThrows(IllegalArgumentException::class.java) { AppUtils.packRange(-1, 2) }
        assertThrows(IllegalArgumentException::class.java) { AppUtils.packRange(1, -2) }
        AppUtils.checkRange(0, 3, 3)
        assertThrows(IndexOutOfBoundsException::class.java) { AppUtils.checkRange(-1, 2, 3) }
        assertThrows(IndexOutOfBoundsException::class.java) { AppUtils.checkRange(0, 4, 3) }
        assertThrows(IllegalArgumentException::class.java) { AppUtils.checkRange(2, 1, 3) }
    }

    @Test
    fun coerceConstraintsFitsTheTextWidthAndCapsTheHeight() {
        val bounded = AppUtils.coerceConstraints(unit.createConstraints(0, 200, 0, 500), true, 1, 120.2f)
        assertEquals(listOf(0, 121, 500), listOf(unit.Constraints.minWidth(bounded), unit.Constraints.maxWidth(bounded), unit.Constraints.maxHeight(bounded)))

        // Without soft wrap the width is not bounded, so it is capped at 262142, leaving 8190 for height.
        val wide = AppUtils.coerceConstraints(unit.createConstraints(0, 200, 0, 10_000), false, 1, 300_000f)
        assertEquals(listOf(262142, 8190), listOf(unit.Constraints.maxWidth(wide), unit.Constraints.maxHeight(wide)))

        val unbounded = AppUtils.coerceConstraints(unit.createConstraints(0, Int.MAX_VALUE, 0, Int.MAX_VALUE), true, 1, Float.POSITIVE_INFINITY)
        assertFalse(unit.Constraints.hasBoundedWidth(unbounded))
        assertEquals(Int.MAX_VALUE, unit.Constraints.maxHeight(unbounded))
    }
}
