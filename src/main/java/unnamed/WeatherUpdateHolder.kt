package unnamed

import android.view.View
import android.widget.Toast
import com.evnelio.sunny.R
import com.evnelio.sunny2.data.model.DataResult
import com.evnelio.sunny2.main.MainActivity2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The home screen's view model: loader brings the weather, on scope, and activity shows it.
 */
class WeatherUpdateHolder(
    @JvmField val scope: CoroutineScope,
    @JvmField val activity: MainActivity2,
    @JvmField val loader: WeatherLoader2,
    @JvmField val preferenceWrapper: TaggedHolder
) {
    /**
     * Loads the weather again, from the server when force is set. While it loads the loading view
     * shows; when it fails the screen says so and keeps the weather it shows.
     */
    fun reload(force: Boolean) {
        activity.loadingView.visibility = View.VISIBLE
        scope.launch {
            val result = loader.refresh(force) as DataResult<*>
            if (result is DataResult.Success<*>) {
                activity.bindWeather(result.data as WeatherVo)
            } else {
                Toast.makeText(activity, R.string.msg_loading_failed, Toast.LENGTH_LONG).show()
            }
            activity.loadingView.visibility = View.GONE
        }
    }
}
