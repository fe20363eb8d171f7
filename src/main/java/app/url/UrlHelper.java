package app.url;

import kotlin.collections.SetsKt;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Regex;

import kotlin.text.MatchResult;

import kotlin.text.RegexOption;
import kotlin.text.StringsKt;

import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * URL utilities — host matching, sanitization, scheme extraction, and HTTPS upgrades.
 * [appUrlPattern] matches both http:// and https:// app URLs.
 */
public abstract class UrlHelper {
    // -- Domain allowlist -----------------------------------------------------

    public static final Set<String> appHosts = SetsKt.setOf(new String[] {
            "app.rdr.example",
            "rdr.example",
            "www.rdr.example",
            "cdn.rdr.example"
    });

    /**
     * Known payment gateway hosts; [upgradeToHttps] also upgrades these from http:// to https://.
     */
    public static final Set<String> paymentHosts = SetsKt.setOf(new String[] {
            "zarinpal.com",   // Zarinpal payment gateway
            "zibal.ir",       // Zibal payment gateway
            "shaparak.ir",    // Shaparak (Iran interbank network)
            "pay.ir",         // PayIr
            "idpay.ir",       // IDPay gateway
            "nextpay.org"     // NextPay gateway
    });

    /** Account and payment related paths. */
    public static final List<String> loginPaths = CollectionsKt.listOf(new String[] {
            "/login",
            "/profile",
            "/premium",
            "/checkout",
            "/payment",
            "/reset",
            "/verify"
    });

    // -- Scheme allow-list and deny-list --------------------------------------

    public static final Set<String> safeSchemes = SetsKt.setOf(new String[] {
            "http",
            "https",
            "mailto",
            "tel",
            "tg"
    });

    public static final Set<String> dangerousSchemes = SetsKt.setOf(new String[] {
            "javascript",
            "file",
            "content",
            "data",
            "blob",
            "about",
            "intent",
            "chrome",
            "jar",
            "ftp"
    });

    /** Query parameter names that may carry a redirect target. */
    public static final Set<String> redirectParamNames = SetsKt.setOf(new String[] {
            "url",
            "u",
            "q",
            "to",
            "redirect",
            "redirect_uri",
            "redirect_url",
            "next",
            "target",
            "link",
            "dest",
            "destination",
            "return",
            "returnurl",
            "return_url",
            "r",
            "continue",
            "goto",
            "share",
            "uri",
            "href",
            "path"
    });

    // -- Compiled regex cache -------------------------------------------------

    public static final Regex anyCaseRegex = new Regex("^([a-z][a-z0-9+.-]*):", RegexOption.IGNORE_CASE);
    /**
     * The look-arounds reject a neighbouring letter, digit or hyphen: "myrdr.example" fails,
     * "a.rdr.example" matches.
     */
    public static final Regex appDomainPattern = new Regex("(?<![a-z0-9-])rdr\\.example(?![a-z0-9-])", RegexOption.IGNORE_CASE);
    /**
     * Optional subdomain labels, then an optional tail starting with '/', '?' or '#' that stops at
     * whitespace, quotes, angle brackets or ')'.
     */
    public static final Regex appUrlPattern = new Regex("https?://(?:[a-z0-9-]+\\.)*rdr\\.example(?:[/?#][^\\s\"'<>)]*)?", RegexOption.IGNORE_CASE);

    /**
     * Returns true if [host] matches an allow-listed host or is a subdomain of one (case-insensitive).
     */
    public static boolean isAppHost(String host) {
        // Input is lowercased but not trimmed, so " rdr.example" fails. The leading dot in the
        // suffix check rejects "evilrdr.example".
        if (host == null) return false;
        String normalized = host.toLowerCase(Locale.ROOT);
        if (normalized.length() <= 0) return false;
        for (String allowed : appHosts) {
            if (normalized.equals(allowed) || normalized.endsWith("." + allowed)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true if [host] is rdr.example itself or any subdomain (.rdr.example).
     * Does NOT match look-alike domains that merely contain it.
     */
    public static boolean isAppDomain(String host) {
        if (host == null) return false;
        String normalized = host.toLowerCase(Locale.ROOT);
        if (normalized.length() <= 0) return false;
        // The dot before the suffix is what rejects look-alikes such as "myrdr.example".
        return normalized.equals("rdr.example") || normalized.endsWith(".rdr.example");
    }

    /**
     * Returns true if [host] exactly matches or is a subdomain of a known payment gateway.
     */
    public static boolean isPaymentHost(String host) {
        if (host == null) return false;
        String normalized = host.toLowerCase(Locale.ROOT);
        if (normalized.length() <= 0) return false;
        // Suffix matches need a leading dot, so "idpay.ir" matches only through its own entry,
        // never through "pay.ir".
        for (String allowed : paymentHosts) {
            if (normalized.equals(allowed) || normalized.endsWith("." + allowed)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sanitizes a raw URL string.
     *
     * Handles these input formats:
     *   1. `//` prefix        → `https://`
     *   2. `rdr://` deeplink  → `https://app.rdr.example/...`
     *   3. Path or bare app host → `https://app.rdr.example/...` / `https://<host>...`
     *   4. Already `http(s)://` → kept
     *
     * Returns null if:
     *   - Input is empty or longer than 4096 characters
     *   - Input is neither a URL nor a path or host of the app
     *   - After scheme normalisation, scheme is NOT http or https
     *   - Resolved host is not an app domain
     * Otherwise the result is passed through [upgradeToHttps].
     */
    public static String sanitizeUrl(String raw) {
        String trimmed = StringsKt.trim(raw).toString();

        // ── Character blacklist (strip surrounding noise) ─────────
        char[] nochars = {'\"', '\'', '<', '>', ' ', '\n', '\r', '\t'};

        // Two phases: first move start right past noise, then move end left. Interior characters
        // are kept.
        int start = 0;
        int end = trimmed.length() - 1;
        boolean startFound = false;
        while (start <= end) {
            // startFound selects which end is inspected.
            char c = trimmed.charAt(!startFound ? start : end);
            int match = -1;
            for (int k = 0; k < nochars.length; k++) {
                if (c == nochars[k]) {
                    match = k;
                    break;
                }
            }
            boolean isNoise = match >= 0;
            if (!startFound) {
                if (!isNoise) {
                    startFound = true;
                    // No advance here; the next pass reads from the end instead.
                    continue;
                }
                start++;
                continue;
            }
            if (!isNoise) {
                break;
            }
            end--;
        }
        // The end index is exclusive here. If every character is noise, start passes end and the
        // candidate is empty.
        String candidate = trimmed.subSequence(start, end + 1).toString();
        // Guard: empty or too long
        if (candidate.length() == 0 || candidate.length() > 4096) return null;

        // ── Scheme normalisation ──────────────────────────────────────────────
        trimmed = candidate;

        if (StringsKt.startsWith(candidate, "//", false)) {
            trimmed = "https:" + candidate;
        } else if (!StringsKt.startsWith(candidate, "https://", true) &&
                !StringsKt.startsWith(candidate, "http://", true)) {
            if (StringsKt.startsWith(candidate, "rdr://", true)) {
                trimmed = deeplinkToHttps(candidate);
            } else if (StringsKt.startsWith(candidate, "/", false)) {
                trimmed = "https://app.rdr.example" + candidate;
            } else if (StringsKt.startsWith(candidate, "app.rdr.example", true)) {
                trimmed = "https://" + candidate;
            } else if (StringsKt.startsWith(candidate, "www.rdr.example", true)) {
                trimmed = "https://" + candidate;
            } else {
                // These host checks are prefix-only. "app.rdr.example.evil.com" passes here but is
                // rejected by the host check below.
                if (!StringsKt.startsWith(candidate, "rdr.example", true)) {
                    // Not an app URL, path or host
                    return null;
                }

                trimmed = "https://" + candidate;
            }
        }

        // ── Scheme allow-list ─────────────────────────────────────────────────
        String resolved = UrlHelper.extractScheme(trimmed);
        if (!Intrinsics.areEqual(resolved, "http") && !Intrinsics.areEqual(resolved, "https")) {
            return null;
        }

        // ── Host must be an app domain ────────────────────────────────────────
        if (!UrlHelper.isAppDomain(UrlHelper.extractHost(trimmed))) {
            return null;
        }
        return UrlHelper.upgradeToHttps(trimmed);
    }

    public static boolean hasSafeScheme(String rawUrl) {
        String scheme = UrlHelper.extractScheme(rawUrl);

        // With no scheme the result is false. Otherwise the lowercased scheme must be in
        // safeSchemes.
        return scheme == null ? false : UrlHelper.safeSchemes.contains(scheme);
    }

    /**
     * Upgrades an http:// URL to https:// if its host is an app domain or a known payment host.
     * Leaves other URLs unchanged.
     */
    public static String upgradeToHttps(String url) {
        String trimmed = StringsKt.trim(url).toString();
        // substring(7) drops the seven characters of the prefix, whatever their case. Other http
        // hosts are returned unchanged, only trimmed.
        if (!StringsKt.startsWith(trimmed, "http://", true)) return trimmed;
        String host = UrlHelper.extractHost(trimmed);
        return !UrlHelper.isAppDomain(host) && !UrlHelper.isPaymentHost(host)
                ? trimmed
                : "https://" + trimmed.substring(7);
    }

    /**
     * Converts a rdr:// deeplink to a https:// URL on app.rdr.example.
     * rdr://app.rdr.example/comic/123 → https://app.rdr.example/comic/123
     */
    public static String deeplinkToHttps(String deeplink) {
        String trimmed = StringsKt.trim(deeplink).toString();
        String remainder = "";
        String afterScheme = StringsKt.substringAfter(trimmed, "://", "");
        if (afterScheme.length() == 0) return "https://app.rdr.example";
        if (StringsKt.startsWith(afterScheme, "app.rdr.example/", true)) {
            // 15 is the length of "app.rdr.example", so the '/' is kept: "/comic/123".
            remainder = afterScheme.substring(15);
        } else if (!afterScheme.equalsIgnoreCase("app.rdr.example")) {
            if (StringsKt.startsWith(afterScheme, "rdr.example/", true)) {
                // 11 is the length of "rdr.example", so the '/' is kept.
                remainder = afterScheme.substring(11);
            } else if (!afterScheme.equalsIgnoreCase("rdr.example")) {
                if (StringsKt.startsWith(afterScheme, "/", false)) {
                    remainder = afterScheme;
                } else {
                    remainder = "/" + afterScheme;
                }
            }
        }

        return "https://app.rdr.example" + remainder;
    }

    public static String extractScheme(String rawUrl) {
        String trimmed = StringsKt.trim(rawUrl).toString();
        MatchResult match = UrlHelper.anyCaseRegex.find(trimmed, 0);
        String scheme;
        if (match != null) {
            // Group 1 of the match is the scheme, lowercased. No match gives null.
            scheme = match.getGroupValues().get(1).toLowerCase(Locale.ROOT);
        } else {
            scheme = null;
        }
        return scheme;
    }

    public static String extractHost(String rawUrl) {
        String trimmed = StringsKt.trim(rawUrl).toString();
        String scheme = UrlHelper.extractScheme(trimmed);
        if (scheme == null) return null;

        String remainder = trimmed.substring(scheme.length() + 1);
        // Without "//" there is no host, as in "mailto:a@b".
        if (!StringsKt.startsWith(remainder, "//", false)) return null;
        String rawHost = remainder.substring(2);
        // Cut at the first path, query or fragment delimiter; a backslash starts the path, as in
        // browsers.
        String authority = rawHost;
        for (int i = 0, length = rawHost.length(); i < length; ++i) {
            char c = rawHost.charAt(i);
            if (c == '/' || c == '\\' || c == '?' || c == '#') {
                authority = rawHost.substring(0, i);
                break;
            }
        }

        // Drop user info before the last '@'
        String host = StringsKt.substringAfterLast(authority, '@', authority);
        // An IPv6 literal keeps its text inside the brackets: "[::1]:8080" gives "::1".
        if (StringsKt.startsWith(host, "[", false)) {
            host = StringsKt.substringBefore(host, ']', host);
            if (StringsKt.startsWith(host, "[", false)) host = host.substring(1);
        } else {
            host = StringsKt.substringBefore(host, ':', host);
        }
        String lower = host.toLowerCase(Locale.ROOT);
        // An empty host is reported as null.
        return lower.length() > 0 ? lower : null;
    }
}
