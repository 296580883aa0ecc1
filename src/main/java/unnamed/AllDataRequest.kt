package unnamed

/**
 * The station-list request: its api is the data server's WeatherApi, built from domain, or set by
 * the caller.
 */
class AllDataRequest() {

    lateinit var api: WeatherApi

    constructor(domain: String) : this() {
        api = DisplayUtils.createClient(domain).create(WeatherApi::class.java)
    }
}
