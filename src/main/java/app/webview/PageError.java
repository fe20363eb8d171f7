/*
 * Value describing a failed page load: the URL that failed and a description of the failure. Both
 * must be non-null, and both take part in equality, hashing and the text form.
 */
package app.webview;

import kotlin.jvm.internal.Intrinsics;

public final class PageError {
    public final String description;
    public final String failedUrl;

    public PageError(String failedUrl, String description) {
        Intrinsics.checkNotNullParameter(failedUrl, "failedUrl");
        Intrinsics.checkNotNullParameter(description, "description");
        this.failedUrl = failedUrl;
        this.description = description;
    }

    @Override
    public final int hashCode() {
        // The result is 31 times the URL hash plus the description hash. For example, hashes 3 and
        // 4 give 93 + 4 = 97.
        return this.description.hashCode() + (this.failedUrl.hashCode() * 31);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PageError)) {
            return false;
        }
        PageError pageError = (PageError) other;
        return Intrinsics.areEqual(this.failedUrl, pageError.failedUrl) && Intrinsics.areEqual(this.description, pageError.description);
    }

    @Override
    public final String toString() {
        return "PageError(failedUrl=" + this.failedUrl + ", description=" + this.description + ')';
    }
}
