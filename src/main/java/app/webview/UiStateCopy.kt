package app.webview

/** Kotlin's copy of the Java UiState: a field not named keeps its value. */
fun UiState.copy(
    progress: Int = this.progress,
    loading: Boolean = this.loading,
    hasLoadedOnce: Boolean = this.hasLoadedOnce,
    error: PageError? = this.error,
    canGoBack: Boolean = this.canGoBack,
    stalled: Boolean = this.stalled,
    currentUrl: String = this.currentUrl,
) = UiState(progress, loading, hasLoadedOnce, error, canGoBack, stalled, currentUrl)
