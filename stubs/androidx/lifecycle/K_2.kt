// Stand-in for androidx.lifecycle.ViewTreeLifecycleOwner: e = get (this view or an ancestor), h = set.
package androidx.lifecycle

import android.view.View

object K_2 {
    private const val LIFECYCLE_OWNER_TAG = 2131099739

    @JvmStatic
    fun e(view: View): Any? =
        generateSequence(view) { it.parent as? View }.mapNotNull { it.getTag(LIFECYCLE_OWNER_TAG) }.firstOrNull()

    @JvmStatic
    fun h(view: View, owner: Any) {
        view.setTag(LIFECYCLE_OWNER_TAG, owner)
    }
}
