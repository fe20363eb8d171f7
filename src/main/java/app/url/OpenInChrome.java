/*
 * LinkAction value that holds a single URL. Equality, hashing and the text form all come from url
 * alone, so two instances built from the same string compare equal.
 */
package app.url;

import kotlin.jvm.internal.Intrinsics;

/** Opens [url] in Chrome. */
public final class OpenInChrome implements LinkAction {
    public final String url;

    public OpenInChrome(String url) {
        this.url = url;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof OpenInChrome)) return false;
        OpenInChrome that = (OpenInChrome) o;
        return Intrinsics.areEqual(url, that.url);
    }

    @Override
    public final int hashCode() {
        return url.hashCode();
    }

    @Override
    public final String toString() {
        return "OpenInChrome(url=" + url + ")";
    }
}
