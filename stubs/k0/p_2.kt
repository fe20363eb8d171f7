// Stand-in for the UI toolkit's Measurable: a child that a caller hands in to be measured.
package k0

interface p_2 {
    /** The child's parent data (a row or column child's weight is an r.x_2), or null. */
    fun z(): Any?

    /** Measures the child under packed constraints (see unit.createConstraints). */
    fun a(constraints: Long): v_2
}
