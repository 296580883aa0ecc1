package unnamed

import android.app.Activity
import android.location.Geocoder
import com.evnelio.sunny2.data.model.DataResult
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * The place name of a position, from the platform geocoder in the activity's language. The
 * lookup blocks, so it runs on [dispatcher].
 */
class LocationHelper(private val activity: Activity) {

    val dispatcher: CoroutineDispatcher = Dispatchers.IO

    // Success with the district (or the first address line), or with null when nothing is found
    @Suppress("DEPRECATION")
    fun fetchTitle(latitude: Double, longitude: Double): DataResult<*> = try {
        val address = Geocoder(activity, LocaleUtils.getLocale(activity)).getFromLocation(latitude, longitude, 1)?.firstOrNull()
        DataResult.Success(address?.let { it.subLocality ?: it.locality ?: it.getAddressLine(0) })
    } catch (e: Exception) {
        DataResult.Error(e)
    }
}
