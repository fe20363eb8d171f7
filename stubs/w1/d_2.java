// Stand-in for Kotlin's Continuation: a kotlin.coroutines.Continuation whose context is also read as z().
package w1;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

public interface d_2 extends Continuation<Object> {
    default CoroutineContext z() {
        return getContext();
    }
}
