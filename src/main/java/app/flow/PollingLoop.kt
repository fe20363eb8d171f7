/*
 * Repeatedly runs the action on the pointer scope, then AppUtils.dispatchFinal, for as long as the
 * context is active. A cancellation that arrives while the context is still active is absorbed
 * instead.
 */
package app.flow

import input.AwaitPointerEventScope
import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.isActive

internal class PollingLoop(
    private val coroutineContext: CoroutineContext,
    private val action: suspend (AwaitPointerEventScope) -> Unit
) {
    suspend operator fun invoke(scope: AwaitPointerEventScope) {
        while (coroutineContext.isActive) {
            try {
                action(scope)
                AppUtils.dispatchFinal(scope)
            } catch (e: CancellationException) {
                // Still active: the action itself was cancelled, not this coroutine
                if (coroutineContext.isActive) {
                    AppUtils.dispatchFinal(scope)
                } else {
                    // Rethrowing once the context is inactive ends the loop and passes the
                    // cancellation to the caller.
                    throw e
                }
            }
        }
    }
}
