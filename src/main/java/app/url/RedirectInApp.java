/*
 * LinkAction that carries one URL and has no other state. equals, hashCode and toString each use
 * only url, so instances act as plain values keyed by that string.
 */
package app.url;

import kotlin.jvm.internal.Intrinsics;

public final class RedirectInApp implements LinkAction {
    public final String url;

    public RedirectInApp(String url) {
        this.url = url;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof RedirectInApp)) return false;
        RedirectInApp that = (RedirectInApp) o;
        return Intrinsics.areEqual(url, that.url);
    }

    @Override
    public final int hashCode() {
        return url.hashCode();
    }

    @Override
    public final String toString() {
        return "RedirectInApp(url=" + url + ")";
    }
}
