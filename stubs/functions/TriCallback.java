// Stand-in for Kotlin's Function3 as a suspend lambda of two arguments implements it: kotlin's own interface.
package functions;

import kotlin.jvm.functions.Function3;

public interface TriCallback extends Function3<Object, Object, Object, Object> {
}
