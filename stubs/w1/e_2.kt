// Stand-in for ContinuationInterceptor.Key: h is kotlin's own key.
package w1

import kotlin.coroutines.ContinuationInterceptor

object e_2 {
    @JvmField
    val h: ContinuationInterceptor.Key = ContinuationInterceptor.Key
}
