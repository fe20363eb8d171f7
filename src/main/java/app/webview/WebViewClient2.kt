package app.webview

import android.graphics.Bitmap
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import app.R
import app.flow.AppUtils
import app.flow.AppUtils.parsePageLink
import app.url.Blocked
import app.url.LinkTarget
import app.url.LoadInApp
import app.url.OpenExternalApp
import app.url.OpenInChrome
import app.url.RedirectInApp

/**
 * The controller's WebViewClient: routes the page's own links and publishes each main-frame
 * load's progress to the controller's page state.
 */
class WebViewClient2(val controller: WebViewController) : WebViewClient() {

    /** Only LoadInApp is left to the WebView; every other verdict is handled here. */
    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        when (val target = parsePageLink(request.url.toString(), LinkTarget.PAGE, 0)) {
            LoadInApp -> return false
            is RedirectInApp -> {
                controller.currentUrl = target.url
                view.loadUrl(target.url)
            }
            is OpenInChrome -> {
                if (!AppUtils.openInBrowser(controller.activity, target.url)) controller.toast(R.string.no_browser)
            }
            is OpenExternalApp -> controller.openInExternalApp(target.url)
            Blocked -> controller.toast(R.string.blocked_scheme)
        }
        return true
    }

    override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
        controller.pageState = controller.pageState.copy(loading = true)
        controller.resetTimeout()
    }

    override fun onPageFinished(view: WebView, url: String?) {
        controller.pageState = controller.pageState.copy(loading = false, hasLoadedOnce = true, canGoBack = view.canGoBack())
        controller.hasLoadedPage = true
        controller.cancelTimeout()
        CompatScripts.applyCompat(view)
    }

    override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
        if (!request.isForMainFrame) return
        controller.pageState = controller.pageState.copy(
            error = PageError(request.url.toString(), error.description.toString()),
            loading = false,
        )
    }
}
