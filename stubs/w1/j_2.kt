// Stand-in for Kotlin's EmptyCoroutineContext: h is kotlin's own empty context.
package w1

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

object j_2 {
    @JvmField
    val h: CoroutineContext = EmptyCoroutineContext
}
