// Stand-in for kotlin's createSimpleCoroutineForSuspendFunction wrapper in an empty context (a RestrictedContinuationImpl): passes the result on.
package continuations;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.RestrictedContinuationImpl;

public final class RestrictedSimpleCoroutineForSuspendFunction extends RestrictedContinuationImpl implements BaseContinuationImpl {
    public RestrictedSimpleCoroutineForSuspendFunction(Continuation<Object> completion) {
        super(completion);
    }

    @Override
    protected Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        return result;
    }
}
