/*
 * Runs one load under the host's mutex while the host is flagged as running, then hands the shared
 * request queue its outcome: a call after a normal finish, or the cancellation cause if the
 * coroutine was cancelled. The finally block always clears both host flags.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.job
import java.util.concurrent.CancellationException

class RunScopeContinuation(
    private val host: WeatherRepository,
    private val token: ZeroAnimatable,
    private val scope: Location2,
    private val delayMillis: Long,
) {
    suspend fun CoroutineScope.run() {
        val requests = host.requests
        var cancellation: CancellationException? = null
        val job = coroutineContext.job
        try {
            host.isRunning = true
            host.mutex.runWith(
                StartMode.Default,
                LoadProgressLambda(token, host, scope, delayMillis, job, null)
            )
            requests.cancelRequests()
        } catch (e: CancellationException) {
            // Kept so the finally block can pass this cause to the pending requests; null there
            // means the load was not cancelled.
            cancellation = e
            throw e
        } finally {
            // Runs on success, failure or cancellation, so the host never stays marked running or
            // scheduled.
            host.isRunning = false
            requests.cancelPendingRequests(cancellation)
            host.isScheduled = false
        }
    }
}
