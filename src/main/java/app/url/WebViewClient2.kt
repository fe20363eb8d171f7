package app.url

/**
 * What a link leads to, as parsePageLink decides: OpenInChrome, OpenExternalApp, RedirectInApp,
 * LoadInApp or Blocked.
 */
interface WebViewClient2

/** The link is loaded in the app's WebView as it is. */
object LoadInApp : WebViewClient2

/** The link is refused. */
object Blocked : WebViewClient2
