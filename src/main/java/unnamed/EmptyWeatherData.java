package unnamed;

import com.evnelio.sunny2.data.model.WeatherData;

/**
 * The weather shown when none could be loaded: a fixed id, the default weather and tides, a
 * temperature of 0, and the ask to connect to the Internet in place of the forecast texts.
 */
public final class EmptyWeatherData {
    public static final WeatherData data = create();

    private static WeatherData create() {
        WeatherData data = new WeatherData();
        data.setDefaultDataId();
        data.setDefaultWeather();
        data.resetTemperature();
        data.setDefaultTideInfo();
        data.setNoInternetDetail();
        data.setNoInternetForecastGeneral();
        return data;
    }
}
