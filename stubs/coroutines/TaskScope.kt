// Stand-in for kotlinx.coroutines.CoroutineScope, the receiver of a coroutine body: a scope handing on to a real one.
package coroutines

import kotlinx.coroutines.CoroutineScope

class TaskScope(scope: CoroutineScope) : CoroutineScope by scope
