package app.flow

import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.isActive

internal class PollingLoop(
    private val coroutineContext: CoroutineContext,
    private val action: suspend (Gallery) -> Unit
) {
    /**
     * Repeats until this context is cancelled; any other exception ends the loop.
     */
    suspend operator fun invoke(gallery: Gallery) {
        while (coroutineContext.isActive) {
            try {
                action(gallery)
                AppUtils.dispatchFinal(gallery)
            } catch (e: CancellationException) {
                // Still active: the action itself was cancelled, not this coroutine
                if (coroutineContext.isActive) {
                    AppUtils.dispatchFinal(gallery)
                } else {
                    // Rethrown so cancelling this coroutine stops the loop.
                    throw e
                }
            }
        }
    }
}
