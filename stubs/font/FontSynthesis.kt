// Stand-in for the UI toolkit's FontSynthesis equality (None 0, All 1, Weight 2, Style 3).
package font

object FontSynthesis {
    fun equals(synthesis: Int, other: Int): Boolean = synthesis == other
}
