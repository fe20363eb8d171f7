package app.webview;

import android.webkit.WebView;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlin.ResultKt;
import app.flow.AppUtils;
import app.url.UrlHelper;

public abstract class CompatScripts {
    /**
     * Built on first use and then reused for every page.
     */
    public static final Lazy<Object> compatScript = AppUtils.unsafeLazy(new CompatScriptProvider(0));

    // Escapes a value for use inside a single-quoted JavaScript string literal.
    public static String escapeJs(String value) {
        // Backslashes must be escaped first, or the backslashes added for quotes would be doubled.
        // Example: a'b becomes a\'b. Carriage returns are dropped.
        return StringsKt.replace(StringsKt.replace(StringsKt.replace(StringsKt.replace(value, "\\", "\\\\", false), "'", "\\'", false), "\r", "", false), "\n", "\\n", false);
    }

    public static void applyCompat(WebView webView) {
        Intrinsics.checkNotNullParameter(webView, "webView");
        String url = webView.getUrl();
        // Pages without a URL yet or on an allowed host get the script; others are left untouched.
        if (url != null && !UrlHelper.isAppHost(UrlHelper.extractHost(url))) {
            return;
        }
        // Script failures are reported, not thrown, and invalidate still runs afterwards.
        try {
            webView.evaluateJavascript((String) compatScript.getValue(), null);
        } catch (Throwable th) {
            ResultKt.createFailure(th);
        }
        try {
            webView.invalidate();
        } catch (Throwable th) {
            ResultKt.createFailure(th);
        }
    }
}
