package app.url;

import kotlin.collections.SetsKt;

import kotlin.text.StringsKt;

import java.util.Locale;
import java.util.Set;

/**
 * Security policy for outgoing URLs and downloads.
 *
 * All checks are performed on the raw URL string.
 */
public abstract class UrlPolicy {

    /** Explicit MIME-type allowlist for downloads. */
    public static final Set<String> allowedMimeTypes = SetsKt.setOf(new String[] {
            "image/jpeg",
            "image/png",
            "image/webp",
            "image/avif",
            "image/gif",
            "application/pdf",
            "application/zip",
            "application/x-cbz",
            "application/octet-stream"
    });

    /** Extremely dangerous extensions that must never be downloaded through the WebView. */
    public static final Set<String> blockedExtensions = SetsKt.setOf(new String[] {
            // Android executables
            "apk", "apks", "xapk", "aab", "dex", "so",
            // Java archives
            "jar",
            // Windows executables
            "exe", "msi", "bat", "cmd",
            // Script / web-code
            "sh", "ps1", "scr", "vbs", "js", "html", "htm", "svg", "php"
    });

    /**
     * Evaluate a URL string for safety.
     *
     * @param url      The full URL to evaluate.
     * @param mimeType Declared MIME-type (null = unknown, allowed through for compatibility).
     * @param fileName Server-reported filename (null = derive from URL).
     * @return [UrlVerdict.ALLOW] if safe to proceed; a specific [UrlVerdict.BLOCKED_*] otherwise.
     */
    public static UrlVerdict evaluate(String url, String mimeType, String fileName) {
        // Only http and https pass. A URL with no detectable scheme is blocked.
        String scheme = UrlHelper.extractScheme(url);
        if (scheme == null ||
                !scheme.equals("http")
                && !scheme.equals("https")) {
            return UrlVerdict.BLOCKED_SCHEME;
        }

        // The host must be an allow-listed app host or a subdomain of one. A missing host fails.
        if (!UrlHelper.isAppHost(UrlHelper.extractHost(url))) {
            return UrlVerdict.BLOCKED_HOST;
        }

        // Last path segment of the file name (or URL), without query and fragment
        String fileOrUrl = fileName != null ? fileName : url;
        String urlNoQuery = StringsKt.substringBefore(fileOrUrl, '?', fileOrUrl);
        String urlNoFrag = StringsKt.substringBefore(urlNoQuery, '#', urlNoQuery);
        String resolvedName = StringsKt.substringAfterLast(urlNoFrag, '/', urlNoFrag);

        String ext;
        // With no dot the extension is empty and never blocked. "a.tar.gz" gives "gz".
        if (StringsKt.contains(resolvedName, '.', false)) {
            ext = StringsKt.substringAfterLast(resolvedName, '.', resolvedName).toLowerCase(Locale.ROOT);
        } else {
            ext = "";
        }

        if (blockedExtensions.contains(ext)) {
            return UrlVerdict.BLOCKED_EXTENSION;
        }

        String normalizedMime;
        if (mimeType != null) {
            // Parameters after ';' are dropped: "Image/PNG; charset=x" becomes "image/png".
            String trimmedMime = StringsKt.trim(StringsKt.substringBefore(mimeType, ';', mimeType)).toString();
            normalizedMime = trimmedMime.toLowerCase(Locale.ROOT);
        } else {
            normalizedMime = null;
        }

        // A null or empty MIME type passes. Only a non-empty type missing from the allowlist
        // blocks.
        if (normalizedMime != null && normalizedMime.length() > 0 && !allowedMimeTypes.contains(normalizedMime)) {
            return UrlVerdict.BLOCKED_MIME;
        }
        return UrlVerdict.ALLOW;
    }
}
