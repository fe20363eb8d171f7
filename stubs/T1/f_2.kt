// Stand-in for kotlinx.coroutines' DispatchedContinuation: resumes through the dispatcher's own intercepted continuation.
package T1

import kotlin.coroutines.CoroutineContext

class f_2(dispatcher: O1.u_2, private val continuation: w1.d_2) : w1.d_2 {
    private val dispatched = dispatcher.interceptContinuation(continuation)

    override val context: CoroutineContext
        get() = continuation.context

    override fun resumeWith(result: Result<Any?>) = dispatched.resumeWith(result)
}
