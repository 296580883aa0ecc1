/*
 * Carries thirty-seven final fields, each set once by the constructor. Equality is by value:
 * values() gathers every field into an array, and equals and hashCode both work on that array. A
 * WeatherVo is therefore equal to another built from equal parts, even when the two are different
 * objects.
 */
package unnamed;

import com.evnelio.sunny2.data.model.HeatStress;
import com.evnelio.sunny2.data.model.TyphoonData;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/**
 * The weather as the home screen shows it, built from WeatherData and HourlyForecastData by
 * WeatherDataLoader.buildWeatherVo: texts already formatted, the two charts' entries, the day
 * forecasts, warnings, typhoons, tips and heat stress.
 */
public final class WeatherVo {
    public final String id;
    /**
     * WidgetLayoutHelper turns this code into an icon through WeatherIconMapper.iconFor.
     */
    public final int weather;
    public final String weatherText;
    public final String temperature;
    public final String todayDetail;
    public final String uv;
    public final String uvIndex;
    public final String maxTemp;
    public final String minTemp;
    public final String humidity;
    public final String location;
    public final String updateTimeText;
    public final String forecastGeneral;
    public final String stationCode;
    public final String stationLat;
    public final String stationLng;
    public final String sunRiseTime;
    public final String sunSetTime;
    public final String moonRiseTime;
    public final String moonSetTime;
    public final String tideInfo;
    public final Calendar astronomicalUpdateTime;
    public final String aqhiSummary;
    /**
     * WidgetLayoutHelper shows this value through Html.fromHtml, so it may carry markup.
     */
    public final String aqhiValue;
    public final String aqhiPollutionLevel;
    public final Calendar aqhiDataTime;
    public final String aqhiContent;
    public final Calendar aqhiUpdateTime;
    public final BackgroundImage image;
    public final Calendar updateTime;
    /**
     * The widget draws at most the first five of these days.
     */
    public final List<ForecastUiModel> dayForecasts;
    public final ForecastChartVo forecastChartVo;
    public final HourForecastChartVo hourForecastChartVo;
    /**
     * The widget adds one icon for each entry, in list order.
     */
    public final List<WarningInfo> warnings;
    public final List<TyphoonData> typhoons;
    public final List<WeatherTip> specialTips;
    public final HeatStress heatStress;

    /**
     * Stores each reference as given, without copying. Later changes to the passed lists or
     * Calendars show through this object and change its equals and hashCode results.
     */
    public WeatherVo(String id, int weather, String weatherText, String temperature, String todayDetail, String uv,
                     String uvIndex, String maxTemp, String minTemp, String humidity, String location,
                     String updateTimeText, String forecastGeneral, String stationCode, String stationLat,
                     String stationLng, String sunRiseTime, String sunSetTime, String moonRiseTime,
                     String moonSetTime, String tideInfo, Calendar astronomicalUpdateTime, String aqhiSummary,
                     String aqhiValue, String aqhiPollutionLevel, Calendar aqhiDataTime, String aqhiContent,
                     Calendar aqhiUpdateTime, BackgroundImage image, Calendar updateTime,
                     List<ForecastUiModel> dayForecasts, ForecastChartVo forecastChartVo,
                     HourForecastChartVo hourForecastChartVo, List<WarningInfo> warnings, List<TyphoonData> typhoons,
                     List<WeatherTip> specialTips, HeatStress heatStress) {
        this.id = id;
        this.weather = weather;
        this.weatherText = weatherText;
        this.temperature = temperature;
        this.todayDetail = todayDetail;
        this.uv = uv;
        this.uvIndex = uvIndex;
        this.maxTemp = maxTemp;
        this.minTemp = minTemp;
        this.humidity = humidity;
        this.location = location;
        this.updateTimeText = updateTimeText;
        this.forecastGeneral = forecastGeneral;
        this.stationCode = stationCode;
        this.stationLat = stationLat;
        this.stationLng = stationLng;
        this.sunRiseTime = sunRiseTime;
        this.sunSetTime = sunSetTime;
        this.moonRiseTime = moonRiseTime;
        this.moonSetTime = moonSetTime;
        this.tideInfo = tideInfo;
        this.astronomicalUpdateTime = astronomicalUpdateTime;
        this.aqhiSummary = aqhiSummary;
        this.aqhiValue = aqhiValue;
        this.aqhiPollutionLevel = aqhiPollutionLevel;
        this.aqhiDataTime = aqhiDataTime;
        this.aqhiContent = aqhiContent;
        this.aqhiUpdateTime = aqhiUpdateTime;
        this.image = image;
        this.updateTime = updateTime;
        this.dayForecasts = dayForecasts;
        this.forecastChartVo = forecastChartVo;
        this.hourForecastChartVo = hourForecastChartVo;
        this.warnings = warnings;
        this.typhoons = typhoons;
        this.specialTips = specialTips;
        this.heatStress = heatStress;
    }

    /**
     * Lists the fields in declaration order, so equals and hashCode always agree. A field left out
     * of this array would be ignored by both. The int weather is boxed here, so 53 becomes Integer
     * 53 and compares by value.
     */
    private Object[] values() {
        return new Object[]{id, weather, weatherText, temperature, todayDetail, uv, uvIndex, maxTemp, minTemp,
                humidity, location, updateTimeText, forecastGeneral, stationCode, stationLat, stationLng, sunRiseTime,
                sunSetTime, moonRiseTime, moonSetTime, tideInfo, astronomicalUpdateTime, aqhiSummary, aqhiValue,
                aqhiPollutionLevel, aqhiDataTime, aqhiContent, aqhiUpdateTime, image, updateTime, dayForecasts,
                forecastChartVo, hourForecastChartVo, warnings, typhoons, specialTips, heatStress};
    }

    @Override
    public boolean equals(Object o) {
        // The instanceof test rejects null and other types before values() is called on o.
        // Arrays.equals then compares the elements pair by pair using each element's equals, and
        // two nulls count as a match.
        return this == o || o instanceof WeatherVo && Arrays.equals(values(), ((WeatherVo) o).values());
    }

    @Override
    public int hashCode() {
        // Hashes the same array that equals compares, so equal instances always get equal hashes.
        return Arrays.hashCode(values());
    }
}
