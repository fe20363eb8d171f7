// Stand-in for androidx.activity.OnBackPressedCallback: an enabled flag and the press handler.
package app.activity;

/**
 * Has no remove(), unlike OnBackPressedCallback.
 */
public abstract class BackCallback {
    private boolean enabled;

    public BackCallback(boolean enabled) {
        this.enabled = enabled;
    }

    public final boolean isEnabled() {
        return enabled;
    }

    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public abstract void handleOnBackPressed();
}
