package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.evnelio.sunny2.data.model.ForecastData;
import com.evnelio.sunny2.data.model.WeatherData;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The stored weather: one writer, one reader, the server's date formats kept. */
@RunWith(RobolectricTestRunner.class)
public class WeatherRepositoryTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test public void storedWeatherIsReadBackAsWritten() throws Exception {
        assertNull(WeatherRepository.loadCached(context));
        WeatherData data = GsonHelper.gson.fromJson("{\"station_code\":\"KP\",\"temperature\":\"21.5\","
                + "\"forecasts\":[{\"weather\":\"51\",\"day\":\"2026-12-17\",\"psr\":2}]}", WeatherData.class);
        GregorianCalendar updated = new GregorianCalendar(TimeZone.getTimeZone("GMT+08:00"));
        updated.setTimeInMillis(1797388200000L);
        data.setLastUpdateDate(updated);

        WeatherRepository.store(context, data);

        String json = context.getSharedPreferences("WeatherInDoubt", 0).getString("WeatherData2", null);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");
        assertTrue(json, json.contains("\"lastUpdateDate\":\"" + format.format(updated.getTime()) + "\""));
        assertTrue(json, json.contains("\"day\":\"2026-12-17\""));
        WeatherData read = WeatherRepository.loadCached(context);
        assertEquals("KP", read.getStationCode());
        assertEquals("21.5", read.getTemperature());
        assertEquals(1797388200000L, read.getLastUpdateDate().getTimeInMillis());
        ForecastData day = (ForecastData) read.getForecasts().get(0);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(day.getDay());
        assertEquals(17, calendar.get(Calendar.DAY_OF_MONTH));
    }
}
