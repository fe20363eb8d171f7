// Stand-in for kotlinx.coroutines' CoroutineDispatcher.
package O1

typealias u_2 = kotlinx.coroutines.CoroutineDispatcher
