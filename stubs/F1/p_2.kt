// Stand-in for Kotlin's Ref.IntRef: a mutable Int a lambda captures, read and written through h.
package F1

class p_2 {
    @JvmField
    var h: Int = 0
}
