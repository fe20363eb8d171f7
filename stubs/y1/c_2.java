// Stand-in for Kotlin's ContinuationImpl: extends kotlin's own; j caches the intercepted wrapper AppUtils.intercepted builds.
package y1;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public abstract class c_2 extends ContinuationImpl implements a_2 {
    public Continuation<Object> j;

    public c_2(Continuation completion) {
        super(completion);
    }

    public c_2(Continuation completion, CoroutineContext context) {
        super(completion, context);
    }

    @Override
    public Continuation<Object> l(Object receiver, Continuation<Object> completion) {
        return (Continuation<Object>) (Object) create(receiver, completion);
    }
}
