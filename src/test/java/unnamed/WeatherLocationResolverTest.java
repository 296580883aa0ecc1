package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;

import androidx.sqlite.db.SupportSQLiteDatabase;

import com.evnelio.sunny2.data.model.DataResult;
import com.evnelio.sunny2.data.model.HourlyForecastData;

import java.util.Calendar;
import java.util.List;
import java.util.concurrent.Executors;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import weatherserver.WeatherServer;

/** The hourly forecast, fetched for the station that the resolver picks, lands in its store, and the past leaves it. */
@RunWith(RobolectricTestRunner.class)
public class WeatherLocationResolverTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private WeatherServer server;

    @Before public void setUp() throws Exception {
        server = WeatherServer.start(WeatherServer.DEFAULT_PORT);
    }

    @After public void tearDown() {
        server.stop();
    }

    @Test public void hourlyForecastLoadsIntoItsStore() throws Exception {
        WeatherLocationResolver resolver = WeatherLocationResolver.create(context);
        // an hour and a day of an earlier fetch that are past now
        SupportSQLiteDatabase db = resolver.getLocalRepository().getHourlyDao().db.getOpenHelper().getWritableDatabase();
        db.execSQL("INSERT INTO HourlyForecast (hour, weather, temperature, humidity, wind_direction, wind_speed, lastUpdateTime)"
                + " VALUES (?, '50', 20, 80, 90, 5, 0)", new Object[] {2000010100});
        db.execSQL("INSERT INTO DailyForecast (weather, day, rain) VALUES (50, ?, NULL)", new Object[] {20000101});
        // both refreshes fall in one hour, so they store the same 24 hours
        long leftInHour = 3_600_000L - System.currentTimeMillis() % 3_600_000L;
        if (leftInHour < 10_000L) {
            Thread.sleep(leftInHour);
        }
        int now = Integer.parseInt(DateFormats.hourFormat.format(Calendar.getInstance().getTime()));

        // no location and no place: the default station; a second refresh stores the same hours again
        DataResult<?> result = null;
        for (int i = 0; i < 2; i++) {
            result = (DataResult<?>) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                    (scope, continuation) -> resolver.loadWithFallback(null, true, continuation));
            assertTrue(String.valueOf(result), result instanceof DataResult.Success);
        }
        HourlyForecastData forecast = (HourlyForecastData) ((DataResult.Success<?>) result).getData();
        assertEquals(24, forecast.getHourly().size());
        assertEquals(result, resolver.getLocalRepository().loadCached());
        List<HourlyForecast> rows = Executors.newSingleThreadExecutor()
                .submit(() -> resolver.getLocalRepository().getHourlyDao().getAll()).get();
        assertEquals(24, rows.size());
        for (HourlyForecast row : rows) {
            assertFalse(row.getHour() < now);
        }
        try (Cursor days = db.query("SELECT count(*), min(day) FROM DailyForecast")) {
            days.moveToFirst();
            assertTrue(days.getInt(0) > 0);
            assertFalse(days.getInt(1) < now / 100);
        }
    }
}
