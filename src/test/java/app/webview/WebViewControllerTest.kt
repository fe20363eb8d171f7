/*
 * Exercises the WebView controller through the client callbacks a WebView would fire, using
 * Robolectric shadows to see what was loaded, started or evaluated. Links are routed by their
 * verdict, page callbacks drive pageState through loading, error, finished and stalled, and the
 * compat script is injected only after an app page finishes.
 */
package app.webview

import android.net.Uri
import android.os.Looper
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebViewClient
import app.R
import ir.rentania.app.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class WebViewControllerTest {

    private fun launch() = Robolectric.buildActivity(MainActivity::class.java).setup()

    /**
     * A fake main-frame GET with a user gesture, so only the URL varies between calls.
     */
    private fun request(url: String) = object : WebResourceRequest {
        override fun getUrl(): Uri = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = true
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }

    @Test
    fun linksAreRoutedByTheirVerdict() {
        val activity = launch().get()
        val controller = activity.controller
        val webView = controller.webView
        controller.navigateTo("rdr://app.rdr.example/comic/5")
        assertEquals("https://app.rdr.example/comic/5", shadowOf(webView).lastLoadedUrl)
        controller.navigateTo("https://example.org/a")
        // A foreign https link is handed to another activity rather than loaded here.
        assertEquals("https://example.org/a", shadowOf(activity).nextStartedActivity.dataString)
        controller.navigateTo("javascript:alert(1)")
        assertEquals(activity.getString(R.string.blocked_scheme), ShadowToast.getTextOfLatestToast())

        val client = shadowOf(webView).webViewClient
        // false lets the WebView load an https app page itself; true means the controller handled
        // the link, here by loading the https form of an http app URL.
        assertFalse(client.shouldOverrideUrlLoading(webView, request("https://app.rdr.example/b")))
        assertTrue(client.shouldOverrideUrlLoading(webView, request("http://app.rdr.example/c")))
        assertEquals("https://app.rdr.example/c", shadowOf(webView).lastLoadedUrl)
        assertTrue(client.shouldOverrideUrlLoading(webView, request("tel:123")))
        assertEquals("tel:123", shadowOf(activity).nextStartedActivity.dataString)
        // From here Robolectric starts only activities that resolve; none handles the browser
        // intent, so the controller shows no_browser instead.
        shadowOf(activity.application).checkActivities(true)
        assertTrue(client.shouldOverrideUrlLoading(webView, request("https://example.org/b")))
        assertEquals(activity.getString(R.string.no_browser), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun pageStateFollowsStartsErrorsFinishesAndStalls() {
        val controller = launch().get().controller
        val webView = controller.webView
        val client = shadowOf(webView).webViewClient
        val url = "https://app.rdr.example/x"
        client.onPageStarted(webView, url, null)
        assertTrue(controller.pageState.loading)
        client.onReceivedError(webView, request(url), object : WebResourceError() {
            override fun getErrorCode() = WebViewClient.ERROR_HOST_LOOKUP
            override fun getDescription() = "net::ERR_NAME_NOT_RESOLVED"
        })
        assertEquals(PageError(url, "net::ERR_NAME_NOT_RESOLVED"), controller.pageState.error)
        // An error ends loading at once, before any finish callback.
        assertFalse(controller.pageState.loading)

        client.onPageFinished(webView, url)
        assertTrue(controller.pageState.hasLoadedOnce && controller.hasLoadedPage)
        controller.navigateTo("https://app.rdr.example/slow")
        // Twelve seconds of idle time lets the load timeout fire, marking the page stalled and no
        // longer loading.
        shadowOf(Looper.getMainLooper()).idleFor(12, TimeUnit.SECONDS)
        assertTrue(controller.pageState.stalled && !controller.pageState.loading)
    }

    @Test
    fun compatScriptRunsWhenAnAppPageFinishes() {
        val controller = launch().get().controller
        val webView = controller.webView
        // Makes each loadUrl run the page start and finish callbacks, so onPageFinished fires.
        shadowOf(webView).performSuccessfulPageLoadClientCallbacks()
        webView.loadUrl("https://example.org/")
        shadowOf(Looper.getMainLooper()).idle()
        // A foreign page finishes with no script evaluated.
        assertNull(shadowOf(webView).lastEvaluatedJavascript)
        controller.navigateTo("https://app.rdr.example/comic/1")
        shadowOf(Looper.getMainLooper()).idle()
        val script = shadowOf(webView).lastEvaluatedJavascript
        assertTrue(script.contains("window.__mbCompat") && script.contains("var PANEL = 'rgba(11,0,24,0.96)'"))
        // The quote and the backslash each get a backslash, the carriage return is dropped and the
        // newline becomes backslash-n, as a JavaScript string literal needs.
        assertEquals("a\\'b\\\\c\\nd", CompatScripts.escapeJs("a'b\\c\r\nd"))
    }
}
