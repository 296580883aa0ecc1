package unnamed

import kotlinx.coroutines.Dispatchers

/**
 * The station readings source of the regional screen: the data server's WeatherApi, set by the
 * caller, asked on workContext.
 */
class Repository {

    lateinit var api: WeatherApi

    val workContext = Dispatchers.IO
}
