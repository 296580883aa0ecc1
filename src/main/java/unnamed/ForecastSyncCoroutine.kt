/*
 * Suspending block that syncs the forecast from the store holder when the variant is 0, and syncs
 * the forecast details for any other variant.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class ForecastSyncCoroutine(val forecastStore: ForecastStoreHolder, completion: Continuation<*>?, val variant: Byte) :
    suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (variant) {
            0.toByte() -> forecastStore.syncForecast()
            else -> forecastStore.syncForecastDetails()
        }
    }
}
