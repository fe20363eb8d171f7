// Stand-in for the UI toolkit's SemanticsConfiguration.getOrNull: a key's value in a configuration, or null.
package p

import semantics.g_2
import semantics.q_2

object c_2 {
    fun l(config: g_2, key: q_2<*>): Any? = config.h[key]
}
