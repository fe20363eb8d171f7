// Stand-in for androidx.activity.OnBackPressedDispatcher: the latest enabled callback takes a back press.
package app.activity;

import java.util.ArrayList;
import java.util.List;

public final class OnBackPressedDispatcher {
    private final List<BackCallback> callbacks = new ArrayList<>();

    public void addCallback(BackCallback callback) {
        callbacks.add(callback);
    }

    // True when an enabled callback handled the press.
    public boolean dispatch() {
        for (int i = callbacks.size() - 1; i >= 0; i--) {
            BackCallback callback = callbacks.get(i);
            if (callback.isEnabled()) {
                callback.handleOnBackPressed();
                return true;
            }
        }
        return false;
    }
}
