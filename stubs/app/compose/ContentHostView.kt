// Stand-in for the UI toolkit's ComposeView: a FrameLayout showing its content again whenever state the content read changes.
package app.compose

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.FrameLayout
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.runtime.snapshots.SnapshotStateObserver
import app.composable.ComposableContent

class ContentHostView(context: Context) : FrameLayout(context) {
    private val mainHandler = Handler(Looper.getMainLooper())
    private val observer = SnapshotStateObserver { notify -> mainHandler.post(notify) }
    private val onStateChanged: (ComposableContent) -> Unit = { show() }
    private var content: ComposableContent? = null
    private var observing = false

    /** There is one recomposer here, the main looper, so a parent context changes nothing. */
    fun setParentCompositionContext(parent: Any?) {
    }

    /**
     * Runs the block at once even while detached; ComposeView composes only once attached to a
     * window.
     */
    fun setContent(content: ComposableContent) {
        this.content = content
        startObserving()
        show()
    }

    private fun startObserving() {
        if (observing) return
        observing = true
        observeGlobalWrites()
        observer.start()
    }

    /** Runs the content, recording the state it reads; a change to any of it shows it again. */
    private fun show() {
        val content = content ?: return
        if (!observing) return
        observer.observeReads(content, onStateChanged) { content.block.show(this) }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (content != null && !observing) {
            startObserving()
            mainHandler.post { show() }
        }
    }

    override fun onDetachedFromWindow() {
        observing = false
        observer.stop()
        observer.clear()
        super.onDetachedFromWindow()
    }

    private companion object {
        private var globalWritesObserved = false

        /** Writes outside a snapshot reach the observers once the main looper sends the apply notifications. */
        fun observeGlobalWrites() {
            if (globalWritesObserved) return
            globalWritesObserved = true
            Snapshot.registerGlobalWriteObserver {
                Handler(Looper.getMainLooper()).post { Snapshot.sendApplyNotifications() }
            }
        }
    }
}
