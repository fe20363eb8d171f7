// Stand-in for the UI toolkit's ComposableLambdaImpl (key, tracked, block): the content a ContentHostView shows.
package app.composable

import android.widget.FrameLayout

class ComposableContent(val key: Int, val tracked: Boolean, val block: Block) {
    /** Builds or updates the content's views inside the host. */
    fun interface Block {
        fun show(host: FrameLayout)
    }
}
