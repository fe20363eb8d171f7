// Stand-in for Kotlin's BaseContinuationImpl, which Kotlin code cannot name: its create(value, completion), which kotlin's own classes below implement.
package continuations

import kotlin.coroutines.Continuation

interface BaseContinuationImpl {
    fun create(value: Any?, completion: Continuation<*>): Continuation<Unit>
}
