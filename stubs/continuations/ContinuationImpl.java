// Stand-in for Kotlin's ContinuationImpl, which Kotlin code cannot name, and the base of a suspend function's own continuation: extends kotlin's own; interceptedContinuation caches the wrapper AppUtils.intercepted builds.
package continuations;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

public abstract class ContinuationImpl extends kotlin.coroutines.jvm.internal.ContinuationImpl implements BaseContinuationImpl {
    public Continuation<Object> interceptedContinuation;

    public ContinuationImpl(Continuation completion) {
        super(completion);
    }

    public ContinuationImpl(Continuation completion, CoroutineContext context) {
        super(completion, context);
    }
}
