// Stand-in for Kotlin's ContinuationImpl: extends kotlin's own; j caches the intercepted wrapper AppUtils.intercepted builds.
package y1;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public abstract class c_2 extends ContinuationImpl implements a_2, w1.d_2 {
    public w1.d_2 j;

    public c_2(Continuation completion) {
        super(completion);
    }

    public c_2(Continuation completion, CoroutineContext context) {
        super(completion, context);
    }

    @Override
    public w1.d_2 l(Object receiver, w1.d_2 completion) {
        return (w1.d_2) (Object) create(receiver, completion);
    }
}
