/*
 * Looks up the current location, fetches a title for its coordinates on the repository's
 * dispatcher, and shows it in the activity's action bar.
 */
package unnamed

import com.evnelio.sunny.MainActivity1
import com.evnelio.sunny2.data.model.DataResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

class LocationTitleUpdater(
    private val locator: ReportOwner,
    private val repository: LocationHelper,
    private val activity: MainActivity1
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Without a known location the title is left as it is.
        val locationResult = locator.currentLocation() ?: return
        val latitude = locationResult.latitude
        val longitude = locationResult.longitude

        val activity0 = activity

        val result = withContext(repository.dispatcher) { repository.fetchTitle(latitude, longitude) }

        // Errors and null titles change nothing; setTitle runs back on the caller's context after
        // withContext returns.
        if (result is DataResult.Success<*>) {
            val title = result.data as String?
            if (title != null) {
                // The !! throws if the activity has no action bar.
                activity0.supportActionBar!!.setTitle(title)
            }
        }
    }
}
