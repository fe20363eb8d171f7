// Stand-in for androidx.activity.compose's DefaultActivityContentLayoutParams: the content host's layout params.
package app.layout;

import android.view.ViewGroup;

public final class DefaultLayout {
    // The plain content host fills the window, as the toolkit's content fills its own view.
    public static final ViewGroup.LayoutParams PARAMS = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

    private DefaultLayout() {
    }
}
