/*
 * Immutable LinkAction carrying one URL string. equals compares url through Intrinsics.areEqual,
 * and hashCode and toString derive from the same string, so two instances with equal urls are
 * interchangeable as keys.
 */
package app.url;

import kotlin.jvm.internal.Intrinsics;

/** Opens [url] in an external application. */
public final class OpenExternalApp implements LinkAction {
    public final String url;

    public OpenExternalApp(String url) {
        this.url = url;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof OpenExternalApp)) return false;
        OpenExternalApp that = (OpenExternalApp) o;
        return Intrinsics.areEqual(url, that.url);
    }

    @Override
    public final int hashCode() {
        return url.hashCode();
    }

    @Override
    public final String toString() {
        return "OpenExternalApp(url=" + url + ")";
    }
}
