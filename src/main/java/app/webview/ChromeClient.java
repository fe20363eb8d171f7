/*
 * Chrome-side WebView callbacks that write page progress into the shared controller's page state
 * and pass file picking to a callback the controller may hold. Every permission request from a
 * page is denied. Console messages are consumed without being passed on.
 */
package app.webview;

import android.webkit.ConsoleMessage;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class ChromeClient extends WebChromeClient {
    public final WebViewController viewModel;

    public ChromeClient(WebViewController webViewController) {
        this.viewModel = webViewController;
    }

    @Override // android.webkit.WebChromeClient
    public final void onPermissionRequest(PermissionRequest permissionRequest) {
        Intrinsics.checkNotNullParameter(permissionRequest, "request");
        // Refuses every web permission request outright, without showing any prompt.
        permissionRequest.deny();
    }

    @Override // android.webkit.WebChromeClient
    public final void onProgressChanged(WebView webView, int progress) {
        Intrinsics.checkNotNullParameter(webView, "view");
        WebViewController webViewController = this.viewModel;
        // An unchanged progress value returns early, so no new state object is published for a
        // repeat.
        if (webViewController.getPageState().progress == progress) {
            return;
        }
        // Mask 126 sets bits 2 through 64, so copy keeps every field from the current state except
        // progress.
        webViewController.setPageState(UiState.copy(webViewController.getPageState(), progress, false, false, null, false, false, null, 126));
    }

    @Override // android.webkit.WebChromeClient
    public final boolean onShowFileChooser(WebView webView, ValueCallback valueCallback, WebChromeClient.FileChooserParams fileChooserParams) {
        Intrinsics.checkNotNullParameter(webView, "webView");
        Intrinsics.checkNotNullParameter(valueCallback, "filePathCallback");
        Intrinsics.checkNotNullParameter(fileChooserParams, "fileChooserParams");
        Function2<Object, Object, ?> fileChooserCallback = this.viewModel.launchFileChooser;
        // With no chooser callback set, returning false tells the WebView the request was not
        // handled.
        if (fileChooserCallback == null) {
            return false;
        }
        String[] acceptTypes = fileChooserParams.getAcceptTypes();
        if (acceptTypes == null) {
            // A null accept-type array is replaced with an empty one, so the callback always
            // receives an array.
            acceptTypes = new String[0];
        }
        // Returns the callback's Boolean; true tells the WebView the request was taken and that
        // valueCallback will be answered later.
        return ((Boolean) fileChooserCallback.invoke(valueCallback, acceptTypes)).booleanValue();
    }

    @Override // android.webkit.WebChromeClient
    public final boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        Intrinsics.checkNotNullParameter(consoleMessage, "consoleMessage");
        // Returning true marks every message as handled, so the WebView does not log it itself.
        return true;
    }
}
