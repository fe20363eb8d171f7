/*
 * Pins down the link routing rules: parsePageLink gives a verdict per URL and target,
 * extractEmbeddedLink digs an app URL out of a wrapper link, and UrlHelper normalises, upgrades
 * and parses URLs. Each assertion pairs one input with its expected result, so the cases also
 * record which hosts count as the app's own.
 */
package app.url

import app.flow.AppUtils.extractEmbeddedLink
import app.flow.AppUtils.parsePageLink
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class LinkRoutingRulesTest {

    /**
     * Both helpers start at depth 0; only the target differs.
     */
    private fun page(url: String) = parsePageLink(url, LinkTarget.PAGE, 0)
    private fun external(url: String) = parsePageLink(url, LinkTarget.EXTERNAL, 0)

    @Test
    fun parsePageLinkGivesOneVerdictPerKindOfLink() {
        assertEquals(LoadInApp, external("https://app.rdr.example/comic/1"))
        // Plain http on an app host is not loaded as is but redirected to its https form.
        assertEquals(RedirectInApp("https://www.rdr.example/a"), external("http://www.rdr.example/a"))
        // The payment host follows the same rule: http redirects to https, while https loads in
        // the app.
        assertEquals(RedirectInApp("https://zibal.ir/pay"), external("http://zibal.ir/pay"))
        assertEquals(LoadInApp, external("https://zibal.ir/pay"))
        // The deep-link scheme becomes the https app URL for the same path.
        assertEquals(RedirectInApp("https://app.rdr.example/comic/2"), external("rdr://comic/2"))
        // Surrounding spaces are trimmed before the host is judged.
        assertEquals(OpenInChrome("https://example.org/"), external(" https://example.org/ "))
        // A backslash ends the host, as in browsers: the app domain after it is in the path.
        assertEquals(OpenInChrome("https://evil.example\\@app.rdr.example/"), external("https://evil.example\\@app.rdr.example/"))
        assertEquals(OpenExternalApp("mailto:a@b.c"), external("mailto:a@b.c"))
        assertEquals(OpenExternalApp("tg://resolve?domain=x"), external("tg://resolve?domain=x"))
        // javascript: is let through only for the PAGE target; the loop below blocks it for
        // EXTERNAL.
        assertEquals(LoadInApp, page("javascript:void(0)"))
        for (blocked in listOf("javascript:void(0)", "file:///etc/hosts", "data:text/html,x", "intent://x#Intent;end", "sms:1", "", "no-scheme")) {
            assertEquals(blocked, Blocked, external(blocked))
        }
        // A percent-encoded app URL in a query value wins over the outer host.
        assertEquals(RedirectInApp("https://app.rdr.example/comic/3"),
            external("https://t.example/out?u=https%3A%2F%2Fapp.rdr.example%2Fcomic%2F3"))
    }

    @Test
    fun extractEmbeddedLinkScansTheQueryUpToItsDepthLimit() {
        val link = "https://t.example/out?x=1&ref=https%3A%2F%2Fevil.example&next=rdr.example/a#frag"
        // At depth 1 the scan passes over ref, whose value names another site, and takes next,
        // adding https; passing 2 as depth returns null for the same link.
        assertEquals(RedirectInApp("https://rdr.example/a"), extractEmbeddedLink(link, LinkTarget.PAGE, 1))
        assertNull(extractEmbeddedLink(link, LinkTarget.PAGE, 2))
        // An unknown key is taken when its value names the app's domain.
        assertEquals(RedirectInApp("https://app.rdr.example/b"),
            extractEmbeddedLink("https://t.example/?foo=//app.rdr.example/b", LinkTarget.PAGE, 0))
        assertNull(extractEmbeddedLink("https://t.example/?foo=https://evil.example/rdr", LinkTarget.PAGE, 0))
        // Without a usable parameter, an app URL anywhere in the link is found.
        assertEquals(RedirectInApp("https://app.rdr.example/c"),
            extractEmbeddedLink("https://t.example/go/https://app.rdr.example/c", LinkTarget.PAGE, 0))
        // An app URL with nothing embedded yields null rather than a redirect to itself.
        assertNull(extractEmbeddedLink("https://app.rdr.example/d", LinkTarget.PAGE, 0))
    }

    @Test
    fun sanitizeUrlAndExtractHostEdgeCases() {
        // Whitespace, quotes and a trailing '> are stripped, and a scheme-relative URL gets https.
        assertEquals("https://app.rdr.example/a", UrlHelper.sanitizeUrl(" \"//app.rdr.example/a'> "))
        // A bare path is resolved against the app host.
        assertEquals("https://app.rdr.example/p?q=1", UrlHelper.sanitizeUrl("/p?q=1"))
        assertEquals("https://rdr.example", UrlHelper.sanitizeUrl("HTTP://rdr.example"))
        assertEquals("https://app.rdr.example/comic/1", UrlHelper.sanitizeUrl("rdr://comic/1"))
        // Rejected inputs: empty or only punctuation, the app domain as a prefix of another host
        // or the tail of a longer name, a non-web scheme, the domain only in the path, and an
        // over-long URL.
        for (bad in listOf("", "'\"<>", "app.rdr.example.evil.com", "https://myrdr.example", "ftp://rdr.example",
                "evil.com/rdr.example", "/" + "a".repeat(4096))) {
            assertNull(bad, UrlHelper.sanitizeUrl(bad))
        }

        // extractHost drops user info, port, path, query and fragment, and lowercases the host.
        assertEquals("host.example", UrlHelper.extractHost("https://user:pw@Host.Example:8080/p?q#f"))
        assertEquals("::1", UrlHelper.extractHost("http://[::1]:8080/"))
        assertNull(UrlHelper.extractHost("mailto:a@b.c"))
        // An empty host gives null, not an empty string.
        assertNull(UrlHelper.extractHost("https:///path"))
        assertNull(UrlHelper.extractHost("no scheme"))
    }

    @Test
    fun upgradeToHttpsAndDeeplinkToHttps() {
        // Only app and payment hosts are upgraded, after trimming; other hosts, and names that
        // merely end in the domain text, keep http.
        assertEquals("https://cdn.rdr.example/x", UrlHelper.upgradeToHttps(" http://cdn.rdr.example/x "))
        assertEquals("https://www.idpay.ir/p", UrlHelper.upgradeToHttps("HTTP://www.idpay.ir/p"))
        assertEquals("http://example.org/", UrlHelper.upgradeToHttps("http://example.org/"))
        assertEquals("http://evilrdr.example/", UrlHelper.upgradeToHttps("http://evilrdr.example/"))

        // An empty or app host maps to the bare app origin, matched case-insensitively; the bare
        // domain is moved onto the app subdomain, and an empty host before a path keeps the path.
        assertEquals("https://app.rdr.example", UrlHelper.deeplinkToHttps("rdr://"))
        assertEquals("https://app.rdr.example", UrlHelper.deeplinkToHttps("rdr://APP.rdr.example"))
        assertEquals("https://app.rdr.example/comic/123", UrlHelper.deeplinkToHttps("rdr://app.rdr.example/comic/123"))
        assertEquals("https://app.rdr.example/x", UrlHelper.deeplinkToHttps("rdr://rdr.example/x"))
        assertEquals("https://app.rdr.example/comic/1", UrlHelper.deeplinkToHttps("rdr:///comic/1"))
    }
}
