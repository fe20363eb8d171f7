// Stand-in for Kotlin's SynchronizedLazyImpl: hands on to kotlin's lazy (LazyThreadSafetyMode.SYNCHRONIZED).
package s1

class j_2(initializer: () -> Any?) : d_2 {
    private val lazy = lazy(initializer)

    override val value: Any?
        get() = lazy.value
}
