/*
 * Hosts one WebView for an Activity and drives it from Compose state. navigateTo and the WebView
 * client send each URL through openLink, which either loads it in place or hands it to a browser
 * or another app. A 12-second timer marks a load that never finishes as stalled. reloadOrRecreate
 * either reloads the page or swaps in a newly configured WebView, leaving the target in
 * pendingUrl. Downloads must pass a policy check before they go to the system DownloadManager.
 */
package app.webview

import android.app.Activity
import android.app.DownloadManager
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Color
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.view.View
import android.webkit.CookieManager
import android.webkit.URLUtil
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.core.net.toUri
import androidx.webkit.WebSettingsCompat
import androidx.webkit.WebViewFeature
import app.R
import app.flow.AppUtils
import app.log.logDebug
import app.log.logWarn
import app.url.Blocked
import app.url.LinkTarget
import app.url.LoadInApp
import app.url.OpenExternalApp
import app.url.OpenInChrome
import app.url.RedirectInApp
import app.url.UrlHelper
import app.url.UrlPolicy
import app.url.UrlVerdict
import app.flow.AppUtils.parsePageLink

class WebViewController(@JvmField val activity: Activity) {

    /**
     * Bound to the main looper, so the timeout runnable runs on the UI thread, where pageState and
     * the WebView are used.
     */
    val mainHandler = Handler(Looper.getMainLooper())
    @JvmField var attachedToWindow = false
    @JvmField val recreateCount = mutableIntStateOf(0)

    /**
     * Every write in this class goes through copy, so readers see a new UiState value rather than
     * a mutated one.
     */
    var pageState by mutableStateOf(UiState(0, false, false, null, false, false, "https://app.rdr.example"))

    @JvmField var hasLoadedPage = false

    @JvmField var currentUrl = "https://app.rdr.example"
    /**
     * reloadOrRecreate stores the URL for a rebuilt WebView here, because it does not load that
     * URL itself.
     */
    @JvmField var pendingUrl: String? = "https://app.rdr.example"

    @JvmField var launchFileChooser: ((Any?, Any?) -> Any?)? = null
    @JvmField var pendingDownload: PendingDownload? = null

    /**
     * Acts only if a load is still running when the timer fires. For example, a load started by
     * navigateTo that is still going after 12000 ms ends with loading false and stalled true,
     * while a finished load is left alone.
     */
    val timeoutRunnable = Runnable {
        if (!pageState.loading) return@Runnable
        pageState = pageState.copy(loading = false, stalled = true)
    }

    /**
     * Removing the pending callback first keeps at most one timeout queued, so each call restarts
     * the full 12 seconds instead of stacking timers.
     */
    fun resetTimeout() {
        cancelTimeout()
        mainHandler.postDelayed(timeoutRunnable, 12000L)
    }

    fun cancelTimeout() {
        mainHandler.removeCallbacks(timeoutRunnable)
    }

    @JvmName("showToast")
    fun toast(msgRes: Int) {
        Toast.makeText(activity, msgRes, Toast.LENGTH_SHORT).show()
    }

    /**
     * Must stay declared above webView: property initializers run in order, and createWebView
     * reads these lazy delegates during construction, so they must already exist.
     */
    val webViewClient: WebViewClient by lazy { ClientFactory(this, 0).invoke() as WebViewClient }

    val webChromeClient: WebChromeClient by lazy { ClientFactory(this, 1).invoke() as WebChromeClient }

    /**
     * Built during construction, and reloadOrRecreate may replace it, so a reference kept from
     * earlier can point at a view that is no longer shown.
     */
    @JvmField var webView: TrackingWebView = createWebView()

    fun createWebView(): TrackingWebView {
        return TrackingWebView(this, activity).apply {
            configureSettings()
            configureCookies()

            setWebViewClient(this@WebViewController.webViewClient)
            setWebChromeClient(this@WebViewController.webChromeClient)
            setDownloadListener(DownloadHandler(this@WebViewController))
        }
    }

    /**
     * Inside settings.apply, calls that WebSettings lacks (scroll bar, overScrollMode, background
     * colour) resolve to the WebView receiver instead. The function returns the WebSettings
     * object.
     */
    private fun WebView.configureSettings() = settings.apply {
        javaScriptEnabled = true
        domStorageEnabled = true
        databaseEnabled = true
        loadsImagesAutomatically = true
        blockNetworkImage = false
        cacheMode = WebSettings.LOAD_DEFAULT
        textZoom = 100

        mediaPlaybackRequiresUserGesture = true
        useWideViewPort = false
        loadWithOverviewMode = false

        // Drop the WebView marker from the user agent
        val originalUserAgent = userAgentString
        // For example, "Linux; Android 14; wv)" becomes "Linux; Android 14)". A user agent without
        // the marker is left unchanged.
        if (originalUserAgent != null && originalUserAgent.contains("; wv")) {
            userAgentString = originalUserAgent.replace("; wv", "")
        }

        allowFileAccess = false
        allowContentAccess = false
        allowFileAccessFromFileURLs = false
        allowUniversalAccessFromFileURLs = false
        setGeolocationEnabled(false)

        setSupportMultipleWindows(false)
        javaScriptCanOpenWindowsAutomatically = false

        mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW

        saveFormData = false
        savePassword = false

        setSupportZoom(false)
        builtInZoomControls = false
        displayZoomControls = false

        setVerticalScrollBarEnabled(true)
        overScrollMode = View.OVER_SCROLL_IF_CONTENT_SCROLLS
        setBackgroundColor(Color.TRANSPARENT)

        // This is a static call that applies to every WebView in the process, not only this one.
        WebView.setWebContentsDebuggingEnabled(false)

        // Safe Browsing is turned on only where the installed WebView reports support; elsewhere
        // the call is skipped.
        if (WebViewFeature.isFeatureSupported("SAFE_BROWSING_ENABLE")) {
            WebSettingsCompat.setSafeBrowsingEnabled(this, true)
        }
    }

    private fun WebView.configureCookies() {
        CookieManager.getInstance().apply {
            setAcceptCookie(true)
            // The third-party cookie setting is per WebView, so each rebuilt view needs this call
            // again, which createWebView makes.
            setAcceptThirdPartyCookies(this@configureCookies, true)
        }
    }

    /**
     * openLink runs first, so for in-app verdicts currentUrl already holds the loaded or
     * redirected address when it is copied into pageState. For any other verdict, the previous
     * currentUrl is copied.
     */
    fun navigateTo(url: String) {
        openLink(url, parsePageLink(url, LinkTarget.EXTERNAL, 0))
        resetTimeout()
        pageState = pageState.copy(currentUrl = currentUrl, loading = true, error = null, stalled = false)
    }

    /** Acts on [target], the verdict parsePageLink gave for [url]; navigateTo and the WebView client share it. */
    fun openLink(url: String, target: app.url.LinkAction) {
        when (target) {
            LoadInApp -> {
                currentUrl = url
                // A loadUrl failure is logged and swallowed, so openLink does not throw from
                // here.
                runCatching { webView.loadUrl(url) }.onFailure { logDebug("loadUrl failed") }
            }
            is RedirectInApp -> {
                currentUrl = target.url
                runCatching { webView.loadUrl(target.url) }.onFailure { logDebug("loadUrl failed") }
            }
            is OpenInChrome -> {
                // A false result from openInBrowser shows the no_browser message.
                if (!AppUtils.openInBrowser(activity, target.url)) toast(R.string.no_browser)
            }
            is OpenExternalApp -> {
                openInExternalApp(target.url)
            }
            Blocked -> {
                logWarn("\u0628\u0627\u0631\u06af\u0630\u0627\u0631\u06cc \u0645\u0633\u062f\u0648\u062f \u0634\u062f: " + UrlHelper.extractScheme(url))
                toast(R.string.blocked_scheme)
            }
        }
    }

    fun openCurrentUrl() {
        // Uses the URL of the last failed load first, then the page URL in state, and falls back
        // to currentUrl when that is blank.
        val targetUrl = pageState.error?.failedUrl ?: pageState.currentUrl.ifBlank { currentUrl }
        val scheme = UrlHelper.extractScheme(targetUrl)
        // All three checks must pass: a parsed scheme, that scheme not in dangerousSchemes, and
        // hasSafeScheme true. A URL with no scheme is blocked.
        if ((scheme != null && scheme !in UrlHelper.dangerousSchemes) && UrlHelper.hasSafeScheme(targetUrl)) {
            if (!AppUtils.openInBrowser(activity, targetUrl)) toast(R.string.no_browser)
            return
        }
        toast(R.string.blocked_scheme)
    }

    fun reloadOrRecreate() {
        val target = pageState.error?.failedUrl ?: pageState.currentUrl.ifBlank { currentUrl }
        // A WebView that has already loaded a page, or has no URL yet, is replaced rather than
        // reloaded. Only the remaining case reloads in place with the timeout armed.
        if (hasLoadedPage || webView.url == null) {
            webView = createWebView()
            hasLoadedPage = false
            attachedToWindow = false
            // The counter is a state object, so a rebuild is visible to whoever reads it.
            recreateCount.intValue++
            pendingUrl = target
            // Unlike the reload path, this path arms no timeout and starts no load; the target
            // waits in pendingUrl.
            pageState = pageState.copy(loading = true, error = null, stalled = false, progress = 0)
            return
        }

        pageState = pageState.copy(loading = true, error = null, stalled = false)
        resetTimeout()
        // A reload failure is ignored, but the timeout started above still marks the page stalled
        // if loading never ends.
        runCatching { webView.reload() }
    }

    fun openInExternalApp(url: String) {
        val safe = UrlHelper.hasSafeScheme(url)
        // toast returns Unit, so this line shows the message and then returns from the function.
        if (!safe) return toast(R.string.blocked_scheme)
        try {
            // NEW_TASK starts the external app in its own task. A missing handler is caught below
            // and reported as a blocked scheme.
            activity.startActivity(Intent(Intent.ACTION_VIEW, url.toUri()).apply { addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) })
        } catch (_: ActivityNotFoundException) {
            logDebug("launch failed")
            toast(R.string.blocked_scheme)
        }
    }

    fun startDownload(pending: PendingDownload) {
        runCatching {
            val filename = URLUtil.guessFileName(pending.url, pending.contentDisposition, pending.mimeType)
            val verdict = UrlPolicy.evaluate(pending.url, pending.mimeType, filename)
            // A verdict other than ALLOW throws here with the verdict's name as its message.
            // runCatching turns that into the download_failed toast, so nothing is enqueued.
            require(verdict == UrlVerdict.ALLOW) { verdict.name }

            val request = DownloadManager.Request(pending.url.toUri()).apply {
                pending.mimeType?.let { setMimeType(it) }
                pending.userAgent?.let { addRequestHeader("User-Agent", it) }
                // Cookies are only forwarded to the app's own host
                if (UrlHelper.isAppHost(UrlHelper.extractHost(pending.url))) {
                    CookieManager.getInstance().getCookie(pending.url)?.let {
                        addRequestHeader("Cookie", it)
                    }
                }
                setTitle(filename)
                setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                // The file is saved under the public Downloads directory with the guessed name,
                // which is also the notification title.
                setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, filename)
                setAllowedOverMetered(true)
                // Downloads may use metered networks but not roaming.
                setAllowedOverRoaming(false)
            }
            (activity.getSystemService(Activity.DOWNLOAD_SERVICE) as DownloadManager).enqueue(request)
        }.onSuccess {
            toast(R.string.download_started)
        }.onFailure { e ->
            logDebug("startDownload failed: ${e.localizedMessage}")
            toast(R.string.download_failed)
        }
    }
}
