// Stand-in for androidx.lifecycle.ViewTreeLifecycleOwner: get (this view or an ancestor) and set.
package androidx.lifecycle

import android.view.View
import app.viewtree.OwnerHelpers

object ViewTreeLifecycleOwner {
    private const val LIFECYCLE_OWNER_TAG = 2131099739

    @JvmStatic
    fun get(view: View): Any? = OwnerHelpers.findTag(view, LIFECYCLE_OWNER_TAG)

    @JvmStatic
    fun set(view: View, owner: Any) {
        view.setTag(LIFECYCLE_OWNER_TAG, owner)
    }
}
