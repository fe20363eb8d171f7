package app.flow

import kotlinx.coroutines.sync.Mutex

/** Density that forwards to [delegate] and lets callers wait on [lock]. */
class GatedDensity(val delegate: unit.Density) : unit.Density {

    @JvmField var isPending = false

    @JvmField var isDirty = false

    @JvmField val lock = Mutex(false)

    /**
     * Every member forwards to delegate unchanged.
     */
    override val density: Float get() = delegate.density

    override val fontScale: Float get() = delegate.fontScale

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

    override fun dpToPx(dp: Float): Float = delegate.dpToPx(dp)

    override fun dpToSp(dp: Float): Long = delegate.dpToSp(dp)

    override fun pxToDp(px: Float): Float = delegate.pxToDp(px)
    override fun roundDpToPx(dp: Float): Int = delegate.roundDpToPx(dp)

    override fun pxToSp(px: Float): Long = delegate.pxToSp(px)

    override fun spToPx(packedSp: Long): Float = delegate.spToPx(packedSp)

    override fun spToDp(packedSp: Long): Float = delegate.spToDp(packedSp)

    override fun dpSizeToSize(packedDpSize: Long): Long = delegate.dpSizeToSize(packedDpSize)
}
