/*
 * Builds the launching intent from a system property, runs MainActivity through setup and a looper
 * drain, and prints the result. show prints each visible view of the content tree depth-first,
 * with its type and its text, URL or progress, indented two spaces deeper per level.
 */
package ir.rentania.app

import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ProgressBar
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/**
 * The README's start command, not a test: starts MainActivity in Robolectric, the app's host
 * here (create, start, resume and shown), with the optional -Durl=... as its launching VIEW
 * intent, and prints what the WebView was asked to load and what the main screen shows.
 */
@RunWith(RobolectricTestRunner::class)
class Start {
    @Test
    fun start() {
        // A missing property becomes empty, which keeps the MAIN intent.
        val url = System.getProperty("url").orEmpty()
        val intent = Intent(Intent.ACTION_MAIN)
        if (url.isNotBlank()) {
            intent.action = Intent.ACTION_VIEW
            intent.data = Uri.parse(url)
        }
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        // The home or linked page is loaded by posted work, so the looper is drained before
        // lastLoadedUrl is read.
        ShadowLooper.idleMainLooper()
        println("WebView loaded: " + shadowOf(activity.controller.webView).lastLoadedUrl)
        println("Main screen:")
        show(activity.window.decorView.findViewById<View>(android.R.id.content)!!, "  ")
    }

    private fun show(view: View, indent: String) {
        // A hidden or gone view is skipped together with its whole subtree.
        if (view.visibility != View.VISIBLE) return
        println(indent + when (view) {
            is WebView -> "WebView " + view.url
            is TextView -> view.javaClass.simpleName + " \"" + view.text + "\""
            is ProgressBar -> "ProgressBar " + view.progress + "%"
            else -> view.javaClass.simpleName
        })
        // A WebView is a ViewGroup, but its own children are not walked.
        if (view is ViewGroup && view !is WebView) {
            for (i in 0 until view.childCount) show(view.getChildAt(i), "$indent  ")
        }
    }
}
