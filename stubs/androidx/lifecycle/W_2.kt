// Stand-in for androidx.lifecycle.ViewTreeViewModelStoreOwner's lambdas: l = a view's parent view, m = the owner tag (2131099740) it carries.
package androidx.lifecycle

import android.view.View

object W_2 {
    @JvmField
    val l: (View) -> View? = { it.parent as? View }

    @JvmField
    val m: (View) -> Any? = { it.getTag(2131099740) }
}
