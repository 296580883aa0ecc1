package unnamed

import kotlinx.coroutines.Dispatchers

/**
 * The data server's station readings: its api is set by the caller, and its requests run on
 * workContext.
 */
class Repository {

    lateinit var api: WeatherApi

    val workContext = Dispatchers.IO
}
