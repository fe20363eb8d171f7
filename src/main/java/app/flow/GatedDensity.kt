package app.flow

import kotlinx.coroutines.sync.Mutex

/** Density that forwards to [delegate] and lets callers wait on [lock]. */
class GatedDensity(val delegate: F0.b_2) : F0.b_2 {

    @JvmField var isPending = false

    @JvmField var isDirty = false

    @JvmField val lock = Mutex(false)

    /**
     * Every member forwards to delegate unchanged.
     */
    override fun N(): Float = delegate.N()

    override fun u(): Float = delegate.u()

    /** Waits for the lock to be released unless a flag is already set, then returns [isPending]. */
    suspend fun awaitPending(): Boolean {
        // When either flag is already set, this returns at once without touching the lock.
        if (!isPending && !isDirty) {
            // Taking and at once releasing the lock only waits out its current holder.
            lock.lock()
            lock.unlock()
        }
        return isPending
    }

    /** Takes the lock and clears both flags; the lock stays held afterwards. */
    suspend fun awaitReset() {
        lock.lock()
        // Flags are cleared only once the lock is held.
        isPending = false
        isDirty = false
    }

    override fun Q(value: Float): Float = delegate.Q(value)

    override fun x(value: Float): Long = delegate.x(value)

    override fun c0(value: Float): Float = delegate.c0(value)
    override fun f(value: Float): Int = delegate.f(value)

    override fun Z(value: Float): Long = delegate.Z(value)

    override fun P(packedValue: Long): Float = delegate.P(packedValue)

    override fun b(packedValue: Long): Float = delegate.b(packedValue)

    override fun T(packedValue: Long): Long = delegate.T(packedValue)
}
