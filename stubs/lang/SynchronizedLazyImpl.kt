// Stand-in for Kotlin's SynchronizedLazyImpl: hands on to kotlin's lazy (LazyThreadSafetyMode.SYNCHRONIZED).
package lang

class SynchronizedLazyImpl(initializer: () -> Any?) : Lazy<Any?> {
    private val lazy = lazy(initializer)

    override val value: Any?
        get() = lazy.value

    override fun isInitialized(): Boolean = lazy.isInitialized()
}
