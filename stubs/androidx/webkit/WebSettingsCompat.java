// Stand-in for androidx.webkit's WebSettingsCompat (not on Maven Central): hands on to WebSettings.
package androidx.webkit;

import android.webkit.WebSettings;

public final class WebSettingsCompat {
    private WebSettingsCompat() {
    }

    public static void setSafeBrowsingEnabled(WebSettings settings, boolean enabled) {
        // androidx throws UnsupportedOperationException where unsupported; this calls the platform
        // unchecked.
        settings.setSafeBrowsingEnabled(enabled);
    }
}
