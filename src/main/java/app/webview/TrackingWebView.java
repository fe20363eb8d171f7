/*
 * WebView that records on the controller whether it is attached to a window. On an attach before
 * any page has loaded, it loads a URL the controller queued earlier.
 */
package app.webview;

import android.content.Context;
import android.webkit.WebView;

import kotlin.jvm.internal.Intrinsics;

public final class TrackingWebView extends WebView {
    public final WebViewController controller;

    public TrackingWebView(WebViewController webViewController, Context context) {
        super(context);
        this.controller = webViewController;
        Intrinsics.checkNotNullParameter(context, "context");
    }

    @Override // android.webkit.WebView, android.view.View
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        WebViewController webViewController = this.controller;
        // The flag is set before the pending-URL check, so the controller sees the view as
        // attached even when nothing is loaded here.
        webViewController.attachedToWindow = true;
        if (webViewController.hasLoadedPage) {
            return;
        }
        String url = webViewController.pendingUrl;
        if (url != null) {
            // pendingUrl is cleared before navigating, so a later reattach does not load the same
            // URL again.
            webViewController.pendingUrl = null;
            webViewController.navigateTo(url);
        }
    }

    @Override // android.webkit.WebView, android.view.View
    public final void onDetachedFromWindow() {
        // The flag is cleared before the superclass detaches the view.
        this.controller.attachedToWindow = false;
        super.onDetachedFromWindow();
    }
}
