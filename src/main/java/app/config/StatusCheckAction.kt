package app.config

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Refreshes the remote status. The blocking HTTP call runs on the IO dispatcher.
 */
class StatusCheckAction(private val checker: AppStatusChecker) {
    /**
     * Callers may use any dispatcher; exceptions from fetchStatus reach the caller.
     */
    suspend operator fun invoke() = withContext(Dispatchers.IO) { checker.fetchStatus() }
}
