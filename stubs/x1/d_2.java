// Stand-in for kotlin's createSimpleCoroutineForSuspendFunction wrapper in an empty context (a RestrictedContinuationImpl): passes the result on.
package x1;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.RestrictedContinuationImpl;

public final class d_2 extends RestrictedContinuationImpl implements y1.a_2 {
    public d_2(Continuation<Object> completion) {
        super(completion);
    }

    @Override
    protected Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        return result;
    }

    @Override
    public Continuation<Object> l(Object receiver, Continuation<Object> completion) {
        return (Continuation<Object>) (Object) create(receiver, completion);
    }
}
