/*
 * Immutable snapshot of a WebView page's visible state: progress, loading, first-load and error
 * flags, back navigation, stall and current URL. Updates go through copy, which builds a new
 * snapshot from an old one and a bit mask choosing which fields to keep. The derived fields
 * showingError and timedOut are left out of equals, hashCode and toString, which cover only the
 * seven constructor inputs.
 */
package app.webview;

import math.BooleanHash;
import kotlin.jvm.internal.Intrinsics;

public final class UiState {
    public final boolean canGoBack;
    public final PageError error;
    public final boolean hasLoadedOnce;
    public final boolean loading;
    public final int progress;
    public final String currentUrl;
    public final boolean stalled;
    /** Read by MainActivity: a load error is showing, or the page stalled. */
    public final boolean showingError;
    public final boolean timedOut;

    public UiState(int progress, boolean loading, boolean hasLoadedOnce, PageError pageError, boolean canGoBack, boolean stalled, String currentUrl) {
        Intrinsics.checkNotNullParameter(currentUrl, "currentUrl");
        this.progress = progress;
        this.loading = loading;
        this.hasLoadedOnce = hasLoadedOnce;
        this.error = pageError;
        this.canGoBack = canGoBack;
        this.stalled = stalled;
        this.currentUrl = currentUrl;
        // True exactly when pageError is non-null; the stalled flag plays no part in it.
        this.showingError = pageError != null;
        // Simply mirrors stalled.
        this.timedOut = stalled;
    }

    // Each set bit of mask keeps the current value of the matching field instead of the given one.
    public static UiState copy(UiState uiState, int progress, boolean loading, boolean hasLoadedOnce, PageError pageError, boolean canGoBack, boolean stalled, String url, int mask) {
        // Bits 1, 2, 4, 8, 16, 32 and 64 stand for progress, loading, hasLoadedOnce, error,
        // canGoBack, stalled and url. For example, mask 126 keeps everything except progress,
        // while mask 0 takes every argument as given.
        int newProgress = (mask & 1) != 0 ? uiState.progress : progress;
        boolean newLoading = (mask & 2) != 0 ? uiState.loading : loading;
        boolean newHasLoadedOnce = (mask & 4) != 0 ? uiState.hasLoadedOnce : hasLoadedOnce;
        PageError newError = (mask & 8) != 0 ? uiState.error : pageError;
        boolean newCanGoBack = (mask & 16) != 0 ? uiState.canGoBack : canGoBack;
        boolean newStalled = (mask & 32) != 0 ? uiState.stalled : stalled;
        if ((mask & 64) != 0) {
            url = uiState.currentUrl;
        }
        // The check runs after the mask is applied, so a null url argument is accepted whenever
        // bit 64 keeps the old URL.
        Intrinsics.checkNotNullParameter(url, "currentUrl");
        return new UiState(newProgress, newLoading, newHasLoadedOnce, newError, newCanGoBack, newStalled, url);
    }

    @Override
    public final int hashCode() {
        // Folds progress and the flags together with multiplier 31, passing each flag through
        // BooleanHash. The error is counted as 0 when null.
        int result = BooleanHash.hashBoolean(BooleanHash.hashBoolean(Integer.hashCode(this.progress) * 31, 31, this.loading), 31, this.hasLoadedOnce);
        PageError pageError = this.error;
        int result2 = BooleanHash.hashBoolean(BooleanHash.hashBoolean((result + (pageError == null ? 0 : pageError.hashCode())) * 31, 31, this.canGoBack), 31, this.stalled);
        // The URL hash is added last, without a further multiply.
        return this.currentUrl.hashCode() + result2;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof UiState)) {
            return false;
        }
        UiState uiState = (UiState) other;
        // Compares the same seven fields the hash uses; showingError and timedOut follow from
        // them.
        return this.progress == uiState.progress && this.loading == uiState.loading && this.hasLoadedOnce == uiState.hasLoadedOnce && Intrinsics.areEqual(this.error, uiState.error) && this.canGoBack == uiState.canGoBack && this.stalled == uiState.stalled && Intrinsics.areEqual(this.currentUrl, uiState.currentUrl);
    }

    @Override
    public final String toString() {
        return "UiState(progress=" + this.progress + ", loading=" + this.loading + ", hasLoadedOnce=" + this.hasLoadedOnce + ", error=" + this.error + ", canGoBack=" + this.canGoBack + ", stalled=" + this.stalled + ", currentUrl=" + this.currentUrl + ')';
    }
}
