// Stand-in for kotlin's createSimpleCoroutineForSuspendFunction wrapper in an empty context (a RestrictedContinuationImpl): passes the result on.
package x1;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.RestrictedContinuationImpl;

public final class d_2 extends RestrictedContinuationImpl implements y1.a_2, w1.d_2 {
    public d_2(w1.d_2 completion) {
        super((Continuation) completion);
    }

    @Override
    protected Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        return result;
    }

    @Override
    public w1.d_2 l(Object receiver, w1.d_2 completion) {
        return (w1.d_2) (Object) create(receiver, completion);
    }
}
