// Stand-in for Kotlin's UnsafeLazyImpl: initializer, and _value (UNINITIALIZED_VALUE.INSTANCE until computed); no locking.
package lang

class UnsafeLazyImpl : Lazy<Any?> {
    /**
     * Starts null, unlike Kotlin's, whose constructor takes the initializer.
     */
    @JvmField
    var initializer: (() -> Any?)? = null

    @JvmField
    var _value: Any? = UNINITIALIZED_VALUE.INSTANCE

    override val value: Any?
        get() {
            if (_value === UNINITIALIZED_VALUE.INSTANCE) {
                _value = initializer!!()
                initializer = null
            }
            return _value
        }

    override fun isInitialized(): Boolean = _value !== UNINITIALIZED_VALUE.INSTANCE
}
