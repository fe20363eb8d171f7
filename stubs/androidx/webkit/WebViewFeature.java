// Stand-in for androidx.webkit's WebViewFeature (not on Maven Central): the features the app asks about.
package androidx.webkit;

import android.os.Build;

public final class WebViewFeature {
    public static final String SAFE_BROWSING_ENABLE = "SAFE_BROWSING_ENABLE";

    private WebViewFeature() {
    }

    /** A feature is supported when the platform WebView offers it (safe browsing from API 26). */
    public static boolean isFeatureSupported(String feature) {
        // Below API 26 this is false; androidx also asks the installed WebView.
        return SAFE_BROWSING_ENABLE.equals(feature) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }
}
