/*
 * Turns raw weather and hourly forecast records into display strings and UI models, formatting
 * temperatures and humidity with resource format strings and resolving station names through a
 * repository that can suspend. mapWeatherData drives the work: it parses codes with fallbacks,
 * keeps only hourly entries after the current hour, and formats forecasts, warnings and tips, then
 * returns the view object that WeatherDataLoader builds from the same two inputs.
 */
package unnamed

import android.content.Context
import android.content.res.Resources
import android.preference.PreferenceManager
import android.util.Log
import com.evnelio.sunny.R
import com.evnelio.sunny2.data.model.DataResult
import com.evnelio.sunny2.data.model.ForecastData
import com.evnelio.sunny2.data.model.HourlyForecastData
import com.evnelio.sunny2.data.model.SpecialWeatherTip
import com.evnelio.sunny2.data.model.WarningData
import com.evnelio.sunny2.data.model.WeatherData
import com.evnelio.sunny2.data.model.WeatherStation
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Objects

class WeatherDataMapper(val context: Context) {
    val resources: Resources = context.resources

    init {
        PreferenceManager.getDefaultSharedPreferences(context)
    }

    /**
     * One formatter serves two jobs: it formats the current time into an hour number and parses
     * forecast hours back into dates.
     */
    val timeFormat: SimpleDateFormat = DateFormats.hourFormat
    /**
     * Objects.requireNonNull throws a NullPointerException while the mapper is being built if the
     * domain string or the database helper is null.
     */
    val weatherInfoRepository = DataSourceHolder(
        AllDataRequest(Objects.requireNonNull(context.getString(R.string.url_data_source_domain))),
        Objects.requireNonNull(SunnyDatabaseHelper.getInstance(context))
    )

    /**
     * A null or empty value gives "-", but a value that does not parse becomes 0.0 and is
     * formatted like a real reading.
     */
    fun formatHumidity(value: String?): String {
        val format = resources.getString(R.string.humidity_format)
        if (value.isNullOrEmpty()) {
            return "-"
        }
        val humidityValue = try {
            value.toDouble()
        } catch (e: Exception) {
            0.0
        }
        return String.format(format, WidgetSupport.roundToInt(humidityValue))
    }

    /**
     * A value that does not parse becomes -273.0, and the rounded result is passed to the format
     * as a string, whereas humidity passes the number itself.
     */
    fun formatTemperature(value: String?): String {
        val format = resources.getString(R.string.temperature_format)
        if (value.isNullOrEmpty()) {
            return "-"
        }
        val tempValue = try {
            value.toDouble()
        } catch (e: Exception) {
            -273.0
        }
        return String.format(format, WidgetSupport.roundToInt(tempValue).toString())
    }

    /**
     * A null id returns the default without touching the repository; on success the locale
     * language "zh" selects the Chinese abbreviation and any other language selects the English
     * one.
     */
    suspend fun resolveStationName(dataId: String?, defaultName: String?): String? {
        dataId ?: return defaultName
        val stationResult = weatherInfoRepository.load(dataId)
        return if (stationResult is DataResult.Success<*>) {
            if (LocaleUtils.getLocale(context).language == "zh") {
                (stationResult.data as WeatherStation).chiNameAbbr
            } else {
                (stationResult.data as WeatherStation).engNameAbbr
            }
        } else {
            // A failed or non-success load also falls back to the supplied default name.
            defaultName
        }
    }

    suspend fun mapWeatherData(
        weatherData: WeatherData,
        hourlyForecastData: HourlyForecastData
    ): WeatherVo {
        // A non-numeric weather code becomes -1 before it is turned into a text resource.
        val weather = try {
            weatherData.weather.toInt()
        } catch (e: Exception) {
            -1
        }
        val currentHour = timeFormat.format(Calendar.getInstance().time).toInt()
        // The comparison is strict, so at hour 14 an entry for 14 is dropped and 15 onward are
        // kept.
        val filteredHourly = hourlyForecastData.hourly.filter { it.hour > currentHour }

        // mapNotNull drops entries whose hour parses to null or throws, so the list can be shorter
        // than the filtered input.
        val hourlyForecasts = filteredHourly.mapNotNull { forecast ->
            Log.d("WeatherDataMapper", forecast.hour.toString())
            try {
                timeFormat.parse(forecast.hour.toString())?.let {
                    HourlyUiModel(
                        time = it,
                        weather = try {
                            forecast.weather.toInt()
                        } catch (e: Exception) {
                            // A weather value that does not parse falls back to code 53.
                            53
                        },
                        temperature = formatTemperature(forecast.temperature.toString()),
                        humidity = formatHumidity(forecast.humidity.toString())
                    )
                }
            } catch (e: Throwable) {
                null
            }
        }.also {
            Log.d("WeatherDataMapper", "cleared")
        }

        // A missing data id defaults to "1".
        val id = weatherData.dataId ?: "1"
        val weatherDescription = resources.getString(WeatherValues.weatherTextRes(weather))
        val forecastTemp = formatTemperature(
            WeatherValues.preferStationValue(weatherData.temperature, weatherData.stationTemperature)
        )

        // Newlines become <br>, then two resource patterns have their first group wrapped in bold
        // underline, and any exception, such as an invalid pattern, leaves an empty detail.
        val formattedDetail = try {
            weatherData.detail.replace("\n", "<br>")
                .replace(resources.getString(R.string.regex_detail_forecast1).toRegex(), "<b><u>\$1</u></b>")
                .replace(resources.getString(R.string.regex_detail_outlook).toRegex(), "<b><u>\$1</u></b>")
        } catch (e: Exception) {
            ""
        }

        // A uv value that is null, empty or non-numeric all give "-".
        val formattedUv = weatherData.uv?.let {
            if (it.isNotEmpty()) {
                try {
                    WidgetSupport.roundToInt(it.toDouble()).toString()
                } catch (e: Exception) {
                    "-"
                }
            } else {
                "-"
            }
        } ?: "-"

        val forecastMax = formatTemperature(
            WeatherValues.preferStationValue(weatherData.maxTemp, weatherData.stationMaxTemp)
        )
        val forecastMin = formatTemperature(
            WeatherValues.preferStationValue(weatherData.minTemp, weatherData.stationMinTemp)
        )
        // The latest reading wins unless it is missing or a placeholder value.
        var humiditySource: String? = weatherData.stationHumidity
        val latestHumidity = weatherData.humidity
        if (latestHumidity != null && "-99" != latestHumidity && "0" != latestHumidity) {
            humiditySource = latestHumidity
        }
        // An empty or null source is replaced by "0", so the result is a formatted zero rather
        // than "-".
        val humidity = formatHumidity(if (!humiditySource.isNullOrEmpty()) humiditySource else "0")
        // This call can suspend on the repository load.
        val region = resolveStationName(weatherData.stationCode, weatherData.location)
        val temperature = weatherData.updateTime
        val aqhi = weatherData.forecastGeneral
        val station = weatherData.stationCode
        val tide = weatherData.tideInfo
        val forecastPeriod = weatherData.detail
        val forecastDescription = weatherData.detail
        val outlook = weatherData.detail
        val tropicalCycloneInfo = weatherData.typhoons
        val fireDangerWarning = weatherData.warnings
        val uvDescription = weatherData.uv
        val updateTime = weatherData.astronomicalUpdateTime
        val aqhiDescription = weatherData.aqhiStation.name ?: ""
        val lastUpdate = weatherData.lastUpdateDate

        // Each forecast gets defaults where a field is missing: code "53", the current date, and
        // empty detail and wind.
        val forecasts = (weatherData.forecasts as List<ForecastData>).map { forecast ->
            ForecastUiModel(
                forecast.weatherValue ?: "53",
                formatTemperature(forecast.maxTemperature),
                formatTemperature(forecast.minTemperature),
                formatHumidity(forecast.maxHumidity),
                formatHumidity(forecast.minHumidity),
                forecast.date ?: Date(),
                forecast.detail ?: "",
                forecast.wind ?: "",
                getRainProbability(forecast.psr)
            )
        }

        // A null warning list gives an empty list, and the warnings are ordered newest first by
        // time.
        val warnings = ((weatherData.warnings as List<WarningData>?)?.map { WarningTypes.getWarningInfo(it, -1) } ?: emptyList())
            .sortedByDescending { it.time }

        val typhoons = weatherData.typhoons
        // Tips with no content get a fixed error text, and tips with no time get the current time.
        val specialWeatherTips = (weatherData.specialWeatherTips as List<SpecialWeatherTip>?)?.map {
            WeatherTip(
                it.content ?: "Error! Empty.",
                it.time ?: Calendar.getInstance()
            )
        } ?: emptyList()

        // The one view object, from the one builder.
        return WeatherDataLoader(context).buildWeatherVo(weatherData, hourlyForecastData)
    }

    /**
     * Only 1 to 4 have their own text; every other value, including 0 and negatives, uses the
     * rain_probability_0 string.
     */
    private fun getRainProbability(psr: Int): String {
        return with(context) {
            when (psr) {
                1 -> getString(R.string.rain_probability_1)
                2 -> getString(R.string.rain_probability_2)
                3 -> getString(R.string.rain_probability_3)
                4 -> getString(R.string.rain_probability_4)
                else -> getString(R.string.rain_probability_0)
            }
        }
    }
}
