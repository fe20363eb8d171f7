// Stand-in for the UI toolkit's Measurable: a child that a caller hands in to be measured.
package layout

interface Measurable {
    /** The child's parent data (a row or column child's weight is a RowColumnParentData), or null. */
    val parentData: Any?

    /** Measures the child under packed constraints (see unit.createConstraints). */
    fun measure(constraints: Long): Placeable
}
