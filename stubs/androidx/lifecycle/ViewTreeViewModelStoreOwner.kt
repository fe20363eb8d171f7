// Stand-in for androidx.lifecycle.ViewTreeViewModelStoreOwner's lambdas: parentView = a view's parent view, ownerTag = the owner tag (2131099740) it carries.
package androidx.lifecycle

import android.view.View

object ViewTreeViewModelStoreOwner {
    @JvmField
    val parentView: (View) -> View? = { it.parent as? View }

    @JvmField
    val ownerTag: (View) -> Any? = { it.getTag(2131099740) }
}
