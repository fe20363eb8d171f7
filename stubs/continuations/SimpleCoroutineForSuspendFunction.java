// Stand-in for kotlin's createSimpleCoroutineForSuspendFunction wrapper in a non-empty context (a ContinuationImpl): passes the result on.
package continuations;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

public final class SimpleCoroutineForSuspendFunction extends ContinuationImpl {
    public SimpleCoroutineForSuspendFunction(Continuation<Object> completion, CoroutineContext context) {
        super(completion, context);
    }

    @Override
    protected Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        return result;
    }
}
