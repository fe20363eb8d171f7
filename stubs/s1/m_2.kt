// Stand-in for Kotlin's UnsafeLazyImpl: h is the initializer, i the value (k_2.a until computed); no locking.
package s1

class m_2 : d_2 {
    @JvmField
    var h: (() -> Any?)? = null

    @JvmField
    var i: Any? = k_2.a

    override val value: Any?
        get() {
            if (i === k_2.a) {
                i = h!!()
                h = null
            }
            return i
        }
}
