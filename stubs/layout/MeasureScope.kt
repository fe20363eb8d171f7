// Stand-in for the UI toolkit's MeasureScope: the scope a caller measures in.
package layout

interface MeasureScope {
    /** An android.util.LayoutDirection value: LTR (0) or RTL (1). */
    val layoutDirection: Int
}
