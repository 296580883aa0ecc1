/*
 * Suspending block that calls the service with the request params and the config's delay in
 * milliseconds. Both variant branches make the same call, so the variant byte does not change
 * behaviour.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class DelayedTaskCoroutine(
    val service: DelayedTask,
    val requestParams: RequestParams,
    val config: TaskConfig,
    completion: Continuation<*>?,
    val variant: Byte
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (variant) {
            0.toByte() -> {
                val delayMillis = config.delayMillis
                service(requestParams, delayMillis)
            }
            else -> {
                val delayMillis = config.delayMillis
                service(requestParams, delayMillis)
            }
        }
    }
}
