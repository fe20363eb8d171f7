// Stand-in for Kotlin's BaseContinuationImpl: l is its create(receiver, completion).
package y1

import kotlin.coroutines.Continuation

interface a_2 {
    fun l(receiver: Any?, completion: Continuation<Any?>): Continuation<Any?>
}
