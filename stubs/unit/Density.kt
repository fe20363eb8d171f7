// Stand-in for Compose's Density: the density and font scale and the conversions between dp, sp and px (Dp.toPx, Dp.toSp, Float.toDp, Dp.roundToPx, Float.toSp, TextUnit.toPx, TextUnit.toDp, DpSize.toSize).
package unit

interface Density {
    val density: Float
    val fontScale: Float
    /**
     * Abstract here; Compose's Density derives these itself.
     */
    fun dpToPx(dp: Float): Float
    fun dpToSp(dp: Float): Long
    fun pxToDp(px: Float): Float
    fun roundDpToPx(dp: Float): Int
    fun pxToSp(px: Float): Long
    fun spToPx(packedSp: Long): Float
    fun spToDp(packedSp: Long): Float
    fun dpSizeToSize(packedDpSize: Long): Long
}
