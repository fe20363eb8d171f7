/*
 * Drives MainActivity through Robolectric lifecycles: launch and deep-link intents, back handling,
 * the file chooser, the stall and error panel, and pause, resume, recreate and destroy. The
 * helpers build the activity from a MAIN or VIEW intent, drain the main looper so posted work
 * runs, and find views by exact text. loaded reports the last URL the WebView was asked to load,
 * which is how most assertions observe navigation.
 */
package ir.rentania.app

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.widget.TextView
import app.webview.PageError
import app.webview.UiState
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowSystemClock
import org.robolectric.shadows.ShadowToast
import java.time.Duration
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private val home = "https://app.rdr.example"

    /**
     * A null url launches with ACTION_MAIN; any other url launches an ACTION_VIEW intent carrying
     * it as data.
     */
    private fun build(url: String? = null) = Robolectric.buildActivity(
        MainActivity::class.java,
        if (url == null) Intent(Intent.ACTION_MAIN) else Intent(Intent.ACTION_VIEW, Uri.parse(url)),
    )

    private fun launch(url: String? = null): MainActivity =
        build(url).setup().get().also { idle() }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun MainActivity.loaded() = shadowOf(controller.webView).lastLoadedUrl

    /**
     * Depth-first search for the first TextView whose text equals the argument, or null if there
     * is none.
     */
    private fun View.withText(text: String): View? = when {
        this is TextView && this.text.toString() == text -> this
        this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).withText(text) }
        else -> null
    }

    /**
     * True only when such a view exists and it and all its ancestors are visible and attached.
     */
    private fun MainActivity.shown(text: String) = window.decorView.withText(text)?.isShown == true

    @Test
    fun launchShowsTheWebViewAndLoadsTheHomePageOnceAttached() {
        val controller = build().create().start().resume()
        // Nothing is loaded before the activity is made visible.
        assertNull(controller.get().loaded())
        val activity = controller.visible().get()
        // The home page load happens only after visible() and a looper drain.
        idle()
        val webView = activity.controller.webView
        assertEquals(home, activity.loaded())
        assertTrue(webView.isShown)
        val settings = webView.settings
        assertTrue(settings.javaScriptEnabled)
        assertFalse(settings.allowFileAccess)
        // The WebView runs JavaScript but has no file access and allows no mixed content.
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, settings.mixedContentMode)
        assertTrue(shadowOf(webView).webViewClient is app.webview.WebViewClient2)
        assertTrue(shadowOf(webView).webChromeClient is app.webview.ChromeClient)
        assertTrue(shadowOf(webView).downloadListener is app.webview.DownloadHandler)
    }

    @Test
    fun deepLinksOpenWebUrlsOnly() {
        val controller = build("$home/comic/1").setup()
        val activity = controller.get()
        assertEquals("$home/comic/1", activity.loaded())
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("$home/comic/2")))
        assertEquals("$home/comic/2", activity.loaded())
        // Non-web schemes and empty data are ignored, leaving the page from the last valid link.
        for (ignored in listOf("ftp://app.rdr.example/x", "", "mailto:a@rdr.example")) {
            controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse(ignored)))
            assertEquals("$home/comic/2", activity.loaded())
        }
        // At launch, an ignored link falls back to the home page.
        assertEquals(home, launch("mailto:a@rdr.example").loaded())
    }

    @Test
    fun backGoesBackInHistoryElseAsksThenExitsWithin2000ms() {
        val activity = launch()
        val webView = shadowOf(activity.controller.webView)
        // With history, back goes back in the WebView instead of asking to exit.
        webView.setCanGoBack(true)
        activity.onBackPressed()
        assertEquals(1, webView.goBackInvocations)
        webView.setCanGoBack(false)
        // Ten seconds moves past any earlier press, so the next press counts as a first one.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(10))
        val prompt = activity.getString(R.string.exit_confirm_prompt)
        activity.onBackPressed()
        assertEquals(prompt, ShadowToast.getTextOfLatestToast())
        // 2001 ms after the prompt is too late, so this press only asks again.
        ShadowSystemClock.advanceBy(Duration.ofMillis(2001))
        activity.onBackPressed()
        assertFalse(activity.isFinishing)
        // 2000 ms after that press still counts, so the activity finishes.
        ShadowSystemClock.advanceBy(Duration.ofMillis(2000))
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    /**
     * Chooser parameters with the given accept types; everything else is fixed.
     */
    private fun params(vararg types: String) = object : WebChromeClient.FileChooserParams() {
        override fun getMode() = MODE_OPEN
        override fun getAcceptTypes() = arrayOf(*types)
        override fun isCaptureEnabled() = false
        override fun getTitle(): CharSequence? = null
        override fun getFilenameHint(): String? = null
        override fun createIntent() = Intent()
    }

    @Test
    fun fileChooserAnswersEveryRequestOnce() {
        val activity = launch()
        val webView = activity.controller.webView
        val chrome = shadowOf(webView).webChromeClient
        val answers = mutableListOf<Pair<String, Array<Uri>?>>()
        fun callback(name: String) = ValueCallback<Array<Uri>?> { answers += name to it }
        val uri = Uri.parse("content://files/1")

        assertTrue(chrome.onShowFileChooser(webView, callback("picked"), params("", "*/*", "image/png ; q=1", "text/plain")))
        val picked = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_GET_CONTENT, picked.action)
        assertEquals("image/png", picked.type)
        shadowOf(activity).receiveResult(picked, Activity.RESULT_OK, Intent().setData(uri))

        chrome.onShowFileChooser(webView, callback("cancelled"), params())
        val cancelled = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals("*/*", cancelled.type)
        // A cancelled pick answers with null.
        shadowOf(activity).receiveResult(cancelled, Activity.RESULT_CANCELED, null)

        // Opening a chooser while one is pending answers the older callback with null, and only
        // the latest gets the result.
        chrome.onShowFileChooser(webView, callback("replaced"), params())
        chrome.onShowFileChooser(webView, callback("latest"), params())
        shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(uri))

        assertEquals(listOf("picked", "cancelled", "replaced", "latest"), answers.map { it.first })
        assertArrayEquals(arrayOf(uri), answers[0].second)
        assertNull(answers[1].second)
        assertNull(answers[2].second)
        assertArrayEquals(arrayOf(uri), answers[3].second)

        // Now no activity resolves GET_CONTENT, so the chooser reports false and its callback is
        // never called, which keeps four answers.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true)
        assertFalse(chrome.onShowFileChooser(webView, callback("failed"), params()))
        assertEquals(4, answers.size)
    }

    @Test
    fun stallAndErrorShowThePanelWithRetryAndOpenInBrowser() {
        val activity = launch()
        val controller = activity.controller
        // With no finish callback, twelve idle seconds trip the load timeout and show the stalled
        // panel.
        ShadowLooper.idleMainLooper(12, TimeUnit.SECONDS)
        assertTrue(activity.shown(activity.getString(R.string.page_stalled)))
        activity.window.decorView.withText(activity.getString(R.string.open_in_browser))!!.performClick()
        assertEquals(home, shadowOf(activity).nextStartedActivity.dataString)

        val old = controller.webView
        // Sets an error state directly; the panel follows pageState once the looper runs.
        controller.hasLoadedPage = true
        controller.pageState = UiState(0, false, true, PageError("$home/x", "net::ERR_FAILED"), false, false, "$home/x")
        idle()
        assertTrue(activity.shown(activity.getString(R.string.page_error)))
        // Retry swaps in a new WebView, detaches the old one, reloads the failed URL and hides the
        // panel.
        activity.window.decorView.withText(activity.getString(R.string.retry))!!.performClick()
        idle()
        assertNotSame(old, controller.webView)
        assertNull(old.parent)
        assertTrue(controller.webView.isShown)
        assertEquals("$home/x", activity.loaded())
        assertFalse(activity.shown(activity.getString(R.string.page_error)))
    }

    @Test
    fun pauseResumeSaveRestoreAndDestroy() {
        val controller = build().setup()
        val first = controller.get().controller
        controller.pause()
        assertTrue(shadowOf(first.webView).wasOnPauseCalled())
        // Clears the timeout posted at launch, so the checks below see only what resume posts.
        first.cancelTimeout()
        // With the sixth UiState argument true, resume posts no timeout; with it false, a pause
        // and resume post timeoutRunnable again.
        first.pageState = UiState(0, false, true, null, false, true, home)
        controller.resume()
        assertTrue(shadowOf(first.webView).wasOnResumeCalled())
        assertFalse(first.mainHandler.hasCallbacks(first.timeoutRunnable))
        first.pageState = UiState(0, false, true, null, false, false, home)
        controller.pause().resume()
        assertTrue(first.mainHandler.hasCallbacks(first.timeoutRunnable))

        // Two history entries give recreate some saved state to restore.
        shadowOf(first.webView).pushEntryToHistory("$home/a")
        shadowOf(first.webView).pushEntryToHistory("$home/b")
        // Recreate builds a new controller that restores the saved history: it lands on the last
        // entry, can go back, and reloads that URL.
        controller.recreate()
        idle()
        val second = controller.get().controller
        assertNotSame(first, second)
        assertEquals("$home/b", second.webView.url)
        assertEquals("$home/b", second.currentUrl)
        assertTrue(second.pageState.canGoBack)
        assertEquals("$home/b", shadowOf(second.webView).lastLoadedUrl)

        val webView = second.webView
        // Destroy detaches the WebView from its parent and destroys it.
        controller.destroy()
        assertNull(webView.parent)
        assertTrue(shadowOf(webView).wasDestroyCalled())
    }
}
