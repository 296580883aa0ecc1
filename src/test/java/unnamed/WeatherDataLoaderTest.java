/*
 * buildWeatherVo turns parsed WeatherData and an hourly forecast into the strings and chart
 * entries a screen shows; build feeds it the JSON. The first test checks that per-station readings
 * replace the general ones unless they hold a missing marker, and that absent values show "-". The
 * second builds three hourly forecasts around the current time, plus forecasts for today and
 * tomorrow. It then checks which hours the chart keeps, how the humidity bars are scaled, and
 * which day forecast each hour is paired with.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;
import com.evnelio.sunny2.data.model.HourDayForecastData;
import com.evnelio.sunny2.data.model.HourForecastData;
import com.evnelio.sunny2.data.model.HourlyForecastData;
import com.evnelio.sunny2.data.model.WeatherData;
import com.github.mikephil.charting.data.Entry;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WeatherDataLoaderTest {
  private final Context context = RuntimeEnvironment.getApplication();

  private WeatherVo build(String json, HourlyForecastData hourly) {
    return new WeatherDataLoader(context).buildWeatherVo(GsonHelper.gson.fromJson(json, WeatherData.class), hourly);
  }

  @Test public void theStationsReadingsAreShownUnlessTheyAreItsMissingMarkers() {
    HourlyForecastData none = HourlyForecastData.Companion.createEmpty();
    // The station temperature -99.9 is a marker, so the general 24.1 shows. The station maximum
    // 26.5 replaces 27. The station humidity -99 is a marker, so the general 70 shows. Weather
    // code 63 reads "Rain".
    WeatherVo vo = build("{\"weather\":\"63\",\"temperature\":\"24.1\",\"station_temperature\":\"-99.9\","
        + "\"max_temp\":\"27\",\"station_max_temp\":\"26.5\",\"humidity\":\"70\",\"station_humidity\":\"-99\"}", none);
    assertEquals("24.1°", vo.temperature);
    assertEquals("26.5°", vo.maxTemp);
    assertEquals("70%", vo.humidity);
    assertEquals("Rain", vo.weatherText);

    // A real station temperature replaces the general one. With no general humidity or maximum,
    // both show "-".
    vo = build("{\"temperature\":\"24.1\",\"station_temperature\":\"22.3\",\"station_humidity\":\"-99\"}", none);
    assertEquals("22.3°", vo.temperature);
    assertEquals("-", vo.humidity);
    assertEquals("-", vo.maxTemp);
  }

  @Test public void theHourlyChartHoldsTheComingHoursEachWithItsDaysForecast() {
    SimpleDateFormat hourKey = new SimpleDateFormat("yyyyMMddHH");
    SimpleDateFormat dayKey = new SimpleDateFormat("yyyyMMdd");
    List<HourForecastData> hours = new ArrayList<>();
    List<String> days = new ArrayList<>();
    // One hour in the past and two ahead, with temperatures 20, 21, 22 and humidity 90, 80, 70 by
    // index.
    int[] offsets = {-1, 1, 2};
    double[] humidity = {90, 80, 70};
    for (int i = 0; i < 3; i++) {
      Calendar time = Calendar.getInstance();
      time.add(Calendar.HOUR_OF_DAY, offsets[i]);
      hours.add(new HourForecastData("60", Integer.parseInt(hourKey.format(time.getTime())), 20 + i, humidity[i], 0, 5));
      days.add(dayKey.format(time.getTime()));
    }
    Calendar tomorrow = Calendar.getInstance();
    tomorrow.add(Calendar.DAY_OF_MONTH, 1);
    HourDayForecastData today = new HourDayForecastData("30%", Integer.parseInt(dayKey.format(new java.util.Date())), 63);
    HourDayForecastData next = new HourDayForecastData("10%", Integer.parseInt(dayKey.format(tomorrow.getTime())), 51);
    // The day forecasts are keyed by a yyyyMMdd number, as the hours are by a yyyyMMddHH number.
    HourlyForecastData hourly = new HourlyForecastData(Calendar.getInstance(), Arrays.asList(today, next), hours);

    HourForecastChartVo chart = build("{}", hourly).hourForecastChartVo;

    // The past hour is left out (and the current one would be); the bars stand on 5 below the
    // lowest humidity (70).
    assertEquals(2, chart.temperatureEntries.size());
    // The first kept entry is the hour at +1, with temperature 20 + 1 = 21.
    assertEquals(21f, ((Entry) chart.temperatureEntries.get(0)).y, 0f);
    // Bars stand on 70 - 5 = 65, so 80 gives 15 and 70 gives 5.
    assertEquals(15f, ((Entry) chart.humidityEntries.get(0)).y, 0f);
    assertEquals(5f, ((Entry) chart.humidityEntries.get(1)).y, 0f);
    for (int i = 0; i < 2; i++) {
      HourDayForecastData day = (HourDayForecastData) ((Entry) chart.dateEntries.get(i)).data;
      // Chart entry i is hour i + 1, because the past hour was dropped. Near midnight the coming
      // hours fall on tomorrow and must carry tomorrow's forecast.
      assertSame(days.get(i + 1).equals(dayKey.format(new java.util.Date())) ? today : next, day);
    }
  }
}
