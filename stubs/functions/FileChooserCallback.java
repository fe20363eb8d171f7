// Stand-in for Kotlin's Function2 as a suspend lambda of one argument implements it: kotlin's own interface.
package functions;

import kotlin.jvm.functions.Function2;

public interface FileChooserCallback extends Function2<Object, Object, Object> {
}
