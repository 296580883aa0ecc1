package unnamed

import com.evnelio.sunny2.data.model.DataResult
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * What follows the weather shown at start (kind 2): the weather is completed with the hourly
 * forecast fetched now and shown again, and the header photo loads under the id of the weather
 * first shown. A failed refresh leaves the screen as it is.
 */
class WeatherFollowUpBlock(val holder: WeatherUpdateHolder, val id: String, completion: Continuation<*>?, val kind: Byte) :
    suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val activity = holder.activity
        val result = holder.loader.refresh(false) as DataResult<*>
        if (result is DataResult.Success<*>) {
            activity.bindWeather(result.data as WeatherVo)
        }
        val image = activity.currentWeather.image
        activity.loadImage(ImageInfo(image.imageUrl, id, image.ownerName))
    }
}
