/*
 * Follows a download from the WebView's DownloadListener to the system DownloadManager, including
 * a download held back until a storage permission result arrives, and checks UrlPolicy's verdicts.
 * The controller's pendingDownload field is the state that ties a permission request to its later
 * result, and each result must consume it exactly once.
 */
package ir.rentania.app

import android.Manifest
import android.app.DownloadManager
import android.content.pm.PackageManager
import android.os.Looper
import android.webkit.CookieManager
import app.url.UrlPolicy
import app.url.UrlVerdict
import app.webview.PendingDownload
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class DownloadTest {
    private val book = "https://app.rdr.example/files/book.pdf"

    @Test
    fun downloadsAreEnqueuedAndPermissionResultsActOnThePendingOne() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val controller = activity.controller
        val downloads = shadowOf(activity.getSystemService(DownloadManager::class.java))
        // This cookie is expected later as the request's Cookie header.
        CookieManager.getInstance().setCookie(book, "session=1")
        fun toast() = ShadowToast.getTextOfLatestToast()

        shadowOf(controller.webView).downloadListener
            .onDownloadStart(book, "UA", "attachment; filename=\"book.pdf\"", "application/pdf", 10)
        assertEquals(1, downloads.requestCount)
        val request = shadowOf(downloads.getRequest(0))
        assertEquals("book.pdf", request.title)
        assertEquals(listOf("User-Agent" to "UA", "Cookie" to "session=1"), request.requestHeaders.map { it.first to it.second })
        assertEquals(activity.getString(R.string.download_started), toast())

        val permissions = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val denied = intArrayOf(PackageManager.PERMISSION_DENIED)
        val granted = intArrayOf(PackageManager.PERMISSION_GRANTED)
        controller.pendingDownload = PendingDownload(book, null, null, "image/png")
        // Request code 7 is not the download's, so this result is ignored and the pending download
        // remains for the 1001 result below.
        activity.onRequestPermissionsResult(7, permissions, granted)
        activity.onRequestPermissionsResult(1001, permissions, denied)
        assertEquals(activity.getString(R.string.download_permission_denied), toast())
        // A denial shows the toast and clears the pending download.
        assertNull(controller.pendingDownload)

        controller.pendingDownload = PendingDownload(book, null, null, "image/png")
        // A grant enqueues the pending download and clears it.
        activity.onRequestPermissionsResult(1001, permissions, granted)
        assertEquals(2, downloads.requestCount)
        assertNull(controller.pendingDownload)

        ShadowToast.reset()
        // A second grant with nothing pending enqueues nothing and shows no toast.
        activity.onRequestPermissionsResult(1001, permissions, granted)
        assertEquals(2, downloads.requestCount)
        assertNull(ShadowToast.getLatestToast())

        // An .apk URL is refused before enqueueing, with download_failed shown.
        controller.startDownload(PendingDownload("https://app.rdr.example/app.apk", null, null, null))
        assertEquals(activity.getString(R.string.download_failed), toast())
        assertEquals(2, downloads.requestCount)
    }

    @Test
    fun urlPolicyChecksSchemeThenHostThenExtensionThenMime() {
        // Only the URL is required; the mime type and file name default to null.
        fun verdict(url: String, mime: String? = null, name: String? = null) = UrlPolicy.evaluate(url, mime, name)
        // The scheme is checked first: ftp is blocked although the extension and the mime type
        // would also fail.
        assertEquals(UrlVerdict.BLOCKED_SCHEME, verdict("ftp://evil.example/a.apk", "text/html"))
        // A URL without a scheme counts as a blocked scheme.
        assertEquals(UrlVerdict.BLOCKED_SCHEME, verdict("app.rdr.example/a.pdf"))
        assertEquals(UrlVerdict.BLOCKED_HOST, verdict("https://evil.example/a.apk", "text/html"))
        // A host that only starts with the domain is not the app's.
        assertEquals(UrlVerdict.BLOCKED_HOST, verdict("https://rdr.example.evil.example/a.pdf"))
        // Extensions match case-insensitively, ignore the query, and are checked before the mime
        // type.
        assertEquals(UrlVerdict.BLOCKED_EXTENSION, verdict("https://app.rdr.example/a.APK?x=1", "text/html"))
        // The file name's last extension is checked too, even when the URL ends in .pdf.
        assertEquals(UrlVerdict.BLOCKED_EXTENSION, verdict("https://app.rdr.example/a.pdf", null, "a.pdf.exe"))
        assertEquals(UrlVerdict.BLOCKED_MIME, verdict("https://app.rdr.example/a.pdf", "text/html"))
        // Subdomains are allowed, and the mime type matches case-insensitively with its parameters
        // ignored.
        assertEquals(UrlVerdict.ALLOW, verdict("https://cdn.app.rdr.example/a.png", "Image/PNG; charset=x"))
        // Plain http passes, and with no mime type the file name alone is judged.
        assertEquals(UrlVerdict.ALLOW, verdict("http://rdr.example/files/a", null, "a.pdf"))
    }
}
