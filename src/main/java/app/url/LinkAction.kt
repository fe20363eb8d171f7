package app.url

/**
 * What a link leads to, as parsePageLink decides: OpenInChrome, OpenExternalApp, RedirectInApp,
 * LoadInApp or Blocked.
 */
interface LinkAction

/** The link is loaded in the app's WebView as it is. */
object LoadInApp : LinkAction

/** The link is refused. */
object Blocked : LinkAction
