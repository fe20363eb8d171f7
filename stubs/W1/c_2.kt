// Stand-in for kotlinx.coroutines' Mutex: c locks, d unlocks, signal unlocks it when it is locked.
package W1

import kotlinx.coroutines.sync.Mutex

class c_2(locked: Boolean) {
    private val mutex = Mutex(locked)

    suspend fun c(owner: Any?) = mutex.lock(owner)

    fun d(owner: Any?) = mutex.unlock(owner)

    fun signal(owner: Any?) {
        if (mutex.isLocked) mutex.unlock(owner)
    }
}
