/*
 * Tests measureWeightedChildren and the packing helpers in AppUtils through a row policy and fake
 * children. Each child reports its preferred width clamped to the constraints it gets, and records
 * those constraints. The policy's placeHelper gathers every child's width and the layout's
 * main-axis size into a Row, so the tests read sizes straight from the result. packRange,
 * checkRange and coerceConstraints are checked on their bounds.
 */
package app.flow

import layout.Measurable
import layout.MeasureResult
import layout.MeasureScope
import layout.Placeable
import layout.RowColumnMeasurePolicy
import layout.RowColumnParentData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test

class AppUtilsLayoutTest {
    private class Box(override val width: Int, override val height: Int) : Placeable

    /** A child of a preferred width; a weighted one takes what its constraints give. */
    private class Child(private val width: Int, private val weight: Float = 0f) : Measurable {
        /**
         * Holds the constraints of the last measure call, so a test can see what a fixed child was
         * offered.
         */
        var constraints = 0L
        /**
         * Only a positive weight attaches RowColumnParentData, so a weight-0 child is measured as
         * a fixed one.
         */
        override val parentData: Any? get() = if (weight > 0f) RowColumnParentData(weight) else null
        override fun measure(constraints: Long): Placeable {
            this.constraints = constraints
            // A weighted Child(0) asks for zero width, so its width is the minimum of its
            // constraints, which is the share it was given.
            return Box(width.coerceIn(unit.Constraints.minWidth(constraints), unit.Constraints.maxWidth(constraints)), 10)
        }
    }

    private class Row(val widths: List<Int>, val mainAxisSize: Int) : MeasureResult

    private val scope = object : MeasureScope {
        override val layoutDirection = 0
    }

    private val row = object : RowColumnMeasurePolicy {
        // The main axis maps to width and the cross axis to height up to crossAxisMax.
        override fun createConstraints(mainAxisMin: Int, mainAxisMax: Int, crossAxisMax: Int, isPrioritizing: Boolean) =
            unit.createConstraints(mainAxisMin, mainAxisMax, 0, crossAxisMax)
        override fun mainAxisSize(placeable: Placeable) = placeable.width
        override fun crossAxisSize(placeable: Placeable) = placeable.height
        // Positions are left alone because the tests check sizes only.
        override fun populateMainAxisPositions(mainAxisLayoutSize: Int, childrenMainAxisSize: IntArray, mainAxisPositions: IntArray, measureScope: MeasureScope) {}
        override fun placeHelper(placeables: Array<Placeable?>, measureScope: MeasureScope, mainAxisPositions: IntArray, mainAxisLayoutSize: Int, crossAxisLayoutSize: Int) =
            Row(placeables.map { it!!.width }, mainAxisLayoutSize)
    }

    private fun measure(children: List<Measurable>, mainAxisMax: Int, spacing: Int, mainAxisMin: Int = 0) =
        AppUtils.measureWeightedChildren(row, mainAxisMin, 0, mainAxisMax, 100, spacing, scope, children, arrayOfNulls(children.size), children.size) as Row

    @Test
    fun weightedChildrenShareTheSpaceLeftAndTheRemainderGoesOutOnePixelEach() {
        // 98 - (20 + 4) - 3 * 4 = 62 over weights 2, 1, 1, 1: 24.8 and 12.4 round to 25 and 12, one pixel left.
        val shared = measure(listOf(Child(20), Child(0, 2f), Child(0, 1f), Child(0, 1f), Child(0, 1f)), 98, 4)
        // 25 + 3 × 12 = 61 of the 62 pixels, so the spare pixel goes to the first weighted child,
        // making 26; 20 + 26 + 36 plus four 4-pixel gaps is 98.
        assertEquals(listOf(20, 26, 12, 12, 12), shared.widths)
        assertEquals(98, shared.mainAxisSize)
        // 12.5 rounds to 13 four times: two pixels too many, taken from the first two.
        assertEquals(listOf(12, 12, 13, 13), measure(List(4) { Child(0, 1f) }, 50, 0).widths)
    }

    @Test
    fun anUnboundedMainAxisLeavesFixedChildrenUnboundedAndFillsItsMinimum() {
        val fixed = Child(20)
        // With no main-axis bound the weighted children split the minimum: 60 − 20 − 2 × 5 = 30,
        // which gives 15 each, and the row comes out exactly 60 wide.
        val result = measure(listOf(fixed, Child(0, 1f), Child(0, 1f)), Int.MAX_VALUE, 5, mainAxisMin = 60)
        assertFalse(unit.Constraints.hasBoundedWidth(fixed.constraints))
        assertEquals(listOf(20, 15, 15), result.widths)
        assertEquals(60, result.mainAxisSize)
    }

    @Test
    fun measuringFailsWhenAWeightedSizeCannotBePackedOrAWeightVanishes() {
        // A weighted share of 300000 cannot be packed into constraints; the failure comes out as
        // an IllegalArgumentException that wraps another.
        val tooWide = assertThrows(IllegalArgumentException::class.java) { measure(listOf(Child(0, 1f)), 300_000, 0) }
        assertTrue(tooWide.message!!.contains("300280216"))
        assertTrue(tooWide.cause is IllegalArgumentException)

        var reads = 0
        val vanishing = object : Measurable {
            // The first read of parentData finds weight 1 and every later read finds 0, and
            // measuring rejects the change with IllegalStateException.
            override val parentData: Any? get() = RowColumnParentData(if (reads++ == 0) 1f else 0f)
            override fun measure(constraints: Long): Placeable = Box(0, 0)
        }
        assertThrows(IllegalStateException::class.java) { measure(listOf(vanishing), 100, 0) }
    }

    @Test
    fun packRangeAndCheckRangeRefuseBadInput() {
        // The first value goes in the high 32 bits and the second in the low 32; a negative value
        // in either place is refused.
        assertEquals(0x0000000100000002L, AppUtils.packRange(1, 2))
        assertThrows(IllegalArgumentException::class.java) { AppUtils.packRange(-1, 2) }
        assertThrows(IllegalArgumentException::class.java) { AppUtils.packRange(1, -2) }
        // An end equal to the length passes, a negative start or an end past the length is out of
        // bounds, and a start after the end is an argument error.
        AppUtils.checkRange(0, 3, 3)
        assertThrows(IndexOutOfBoundsException::class.java) { AppUtils.checkRange(-1, 2, 3) }
        assertThrows(IndexOutOfBoundsException::class.java) { AppUtils.checkRange(0, 4, 3) }
        assertThrows(IllegalArgumentException::class.java) { AppUtils.checkRange(2, 1, 3) }
    }

    @Test
    fun coerceConstraintsFitsTheTextWidthAndCapsTheHeight() {
        // With soft wrap, the 120.2 text width rounds up to a maxWidth of 121, while minWidth 0
        // and maxHeight 500 pass through.
        val bounded = AppUtils.coerceConstraints(unit.createConstraints(0, 200, 0, 500), true, 1, 120.2f)
        assertEquals(listOf(0, 121, 500), listOf(unit.Constraints.minWidth(bounded), unit.Constraints.maxWidth(bounded), unit.Constraints.maxHeight(bounded)))

        // Without soft wrap the width is not bounded, so it is capped at 262142, leaving 8190 for height.
        val wide = AppUtils.coerceConstraints(unit.createConstraints(0, 200, 0, 10_000), false, 1, 300_000f)
        assertEquals(listOf(262142, 8190), listOf(unit.Constraints.maxWidth(wide), unit.Constraints.maxHeight(wide)))

        // With unbounded input and an infinite text width, the width and the height both stay
        // unbounded.
        val unbounded = AppUtils.coerceConstraints(unit.createConstraints(0, Int.MAX_VALUE, 0, Int.MAX_VALUE), true, 1, Float.POSITIVE_INFINITY)
        assertFalse(unit.Constraints.hasBoundedWidth(unbounded))
        assertEquals(Int.MAX_VALUE, unit.Constraints.maxHeight(unbounded))
    }
}
