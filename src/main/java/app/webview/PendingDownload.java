/*
 * Value that holds a download request's URL, user agent, content disposition and MIME type until
 * it can be started; only the URL must be non-null.
 */
package app.webview;

import kotlin.jvm.internal.Intrinsics;

public final class PendingDownload {
    public final String contentDisposition;
    public final String mimeType;
    public final String url;
    public final String userAgent;

    public PendingDownload(String url, String userAgent, String contentDisposition, String mimeType) {
        Intrinsics.checkNotNullParameter(url, "url");
        this.url = url;
        this.userAgent = userAgent;
        this.contentDisposition = contentDisposition;
        this.mimeType = mimeType;
    }

    @Override
    public final int hashCode() {
        // Runs a 31-multiplier chain over the four fields in constructor order, counting a null as
        // 0. For example, a URL hash of 1 with the other three null gives ((1*31+0)*31+0)*31+0 =
        // 29791.
        int iHashCode = this.url.hashCode() * 31;
        String agent = this.userAgent;
        int iHashCode2 = (iHashCode + (agent == null ? 0 : agent.hashCode())) * 31;
        String disposition = this.contentDisposition;
        int iHashCode3 = (iHashCode2 + (disposition == null ? 0 : disposition.hashCode())) * 31;
        String type = this.mimeType;
        return iHashCode3 + (type != null ? type.hashCode() : 0);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PendingDownload)) {
            return false;
        }
        PendingDownload pendingDownload = (PendingDownload) other;
        // The nullable fields compare through areEqual, so two nulls count as equal.
        return Intrinsics.areEqual(this.url, pendingDownload.url) && Intrinsics.areEqual(this.userAgent, pendingDownload.userAgent) && Intrinsics.areEqual(this.contentDisposition, pendingDownload.contentDisposition) && Intrinsics.areEqual(this.mimeType, pendingDownload.mimeType);
    }

    @Override
    public final String toString() {
        return "Pending(url=" + this.url + ", userAgent=" + this.userAgent + ", contentDisposition=" + this.contentDisposition + ", mimeType=" + this.mimeType + ')';
    }
}
