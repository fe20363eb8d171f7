// Stand-in for androidx.activity's OnBackPressedDispatcher.addCallback(owner) { } and ViewTreeSavedStateRegistryOwner (find, set), and the lookup of a view-tree owner tag that ViewTreeLifecycleOwner shares.
package app.viewtree;

import android.view.View;
import android.view.ViewParent;

import app.activity.BackCallback;
import app.activity.OnBackPressedDispatcher;
import kotlin.jvm.functions.Function1;

public final class OwnerHelpers {
    private static final int STATE_OWNER_TAG = 2131099741;

    private OwnerHelpers() {
    }

    // The dispatcher is the owner's own, so the callback lives as long as the owner.
    public static BackCallback addBackCallback(OnBackPressedDispatcher dispatcher, Object owner, final Function1<? super BackCallback, ?> onBackPressed) {
        BackCallback callback = new BackCallback(true) {
            @Override
            public void handleOnBackPressed() {
                onBackPressed.invoke(this);
            }
        };
        // The owner is ignored; androidx adds the callback through the owner's Lifecycle, active
        // while started and removed when destroyed.
        dispatcher.addCallback(callback);
        return callback;
    }

    public static Object findStateOwner(View view) {
        return findTag(view, STATE_OWNER_TAG);
    }

    // The tag under key on this view or the nearest ancestor that has one.
    public static Object findTag(View view, int key) {
        View current = view;
        while (current != null) {
            Object tag = current.getTag(key);
            if (tag != null) {
                return tag;
            }
            ViewParent parent = current.getParent();
            current = parent instanceof View ? (View) parent : null;
        }
        return null;
    }

    public static void setStateOwner(View view, Object owner) {
        view.setTag(STATE_OWNER_TAG, owner);
    }
}
