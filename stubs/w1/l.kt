// Stand-in for CoroutineContext.get under its obfuscated name l.
package w1

import kotlin.coroutines.CoroutineContext

fun CoroutineContext.l(key: CoroutineContext.Key<*>): CoroutineContext.Element? = get(key)
