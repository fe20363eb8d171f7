// Stand-in for androidx.lifecycle.ViewTreeLifecycleOwner: e = get (this view or an ancestor), h = set.
package androidx.lifecycle

import android.view.View
import app.viewtree.OwnerHelpers

object K_2 {
    private const val LIFECYCLE_OWNER_TAG = 2131099739

    @JvmStatic
    fun e(view: View): Any? = OwnerHelpers.findTag(view, LIFECYCLE_OWNER_TAG)

    @JvmStatic
    fun h(view: View, owner: Any) {
        view.setTag(LIFECYCLE_OWNER_TAG, owner)
    }
}
