// Stand-in for kotlinx.coroutines' DispatchedContinuation: resumes through the dispatcher's own intercepted continuation.
package continuations

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher

class DispatchedContinuation(dispatcher: CoroutineDispatcher, private val continuation: Continuation<Any?>) : Continuation<Any?> {
    private val dispatched = dispatcher.interceptContinuation(continuation)

    override val context: CoroutineContext
        get() = continuation.context

    override fun resumeWith(result: Result<Any?>) = dispatched.resumeWith(result)
}
