// Stand-in for Kotlin's ContinuationImpl, the base of a suspend function's own continuation: y1.c_2, which extends kotlin's own.
package continuations;

import kotlin.coroutines.Continuation;

public abstract class ContinuationBase extends y1.c_2 {
    public ContinuationBase(Continuation completion) {
        super(completion);
    }
}
