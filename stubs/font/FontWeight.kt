// Stand-in for the UI toolkit's FontWeight: a weight, compared by weight; W600 is the weight from which Android draws bold.
package font

/**
 * No 1..1000 check; the toolkit's FontWeight throws outside that range.
 */
data class FontWeight(val weight: Int) : Comparable<FontWeight> {
    override fun compareTo(other: FontWeight): Int = weight.compareTo(other.weight)

    companion object {
        @JvmField
        val W600 = FontWeight(600)
    }
}
