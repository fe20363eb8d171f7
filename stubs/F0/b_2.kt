// Stand-in for Compose's Density: the density and font scale and the conversions between dp, sp and px.
package F0

interface b_2 {
    fun N(): Float
    fun u(): Float
    fun Q(value: Float): Float
    fun x(value: Float): Long
    fun c0(value: Float): Float
    fun f(value: Float): Int
    fun Z(value: Float): Long
    fun P(packedValue: Long): Float
    fun b(packedValue: Long): Float
    fun T(packedValue: Long): Long
}
