/*
 * Feeds WebView events into the controller. Link navigations are judged by parsePageLink. Page
 * start, page finish and main-frame errors each replace pageState with a copy that changes only
 * the affected fields. The load timeout is restarted on start and cancelled on finish.
 */
package app.webview

import android.graphics.Bitmap
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import app.flow.AppUtils.parsePageLink
import app.url.LinkTarget
import app.url.LoadInApp

/**
 * The controller's WebViewClient: routes the page's own links and publishes each main-frame
 * load's progress to the controller's page state.
 */
class WebViewClient2(val controller: WebViewController) : WebViewClient() {

    /** Only LoadInApp is left to the WebView; the controller acts on every other verdict. */
    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        val url = request.url.toString()
        val target = parsePageLink(url, LinkTarget.PAGE, 0)
        // Returning false lets the WebView load the link itself; returning true tells it the
        // navigation has been handled.
        if (target == LoadInApp) return false
        controller.openLink(url, target)
        return true
    }

    override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
        controller.pageState = controller.pageState.copy(loading = true)
        // Restarting on every start makes the timeout measure each load from its own beginning.
        controller.resetTimeout()
    }

    override fun onPageFinished(view: WebView, url: String?) {
        // canGoBack is read from the view once the finished page is in its history.
        controller.pageState = controller.pageState.copy(loading = false, hasLoadedOnce = true, canGoBack = view.canGoBack())
        controller.hasLoadedPage = true
        controller.cancelTimeout()
        // The compat scripts run on every finished page, after the state update and the timeout
        // cancel.
        CompatScripts.applyCompat(view)
    }

    override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
        // Subresource failures leave the page state alone; a main-frame failure records the URL
        // and description and clears the loading flag.
        if (!request.isForMainFrame) return
        controller.pageState = controller.pageState.copy(
            error = PageError(request.url.toString(), error.description.toString()),
            loading = false,
        )
    }
}
