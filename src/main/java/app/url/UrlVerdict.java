package app.url;

/** Security verdict returned by UrlPolicy.evaluate. */
public enum UrlVerdict {
    /**
     * evaluate checks scheme, then host, then extension, then MIME, and returns the first block.
     */
    ALLOW,
    BLOCKED_MIME,
    BLOCKED_EXTENSION,
    BLOCKED_SCHEME,
    BLOCKED_HOST
}
