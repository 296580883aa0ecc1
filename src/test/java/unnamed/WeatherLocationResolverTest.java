package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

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

/** The hourly forecast, fetched for the station that the resolver picks, lands in its store. */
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

        // no location and no place: the default station
        DataResult<?> result = (DataResult<?>) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> resolver.loadWithFallback(null, true, continuation));

        assertTrue(String.valueOf(result), result instanceof DataResult.Success);
        HourlyForecastData forecast = (HourlyForecastData) ((DataResult.Success<?>) result).getData();
        assertEquals(24, forecast.getHourly().size());
        assertEquals(result, resolver.getLocalRepository().loadCached());
        List<HourlyForecast> rows = Executors.newSingleThreadExecutor()
                .submit(() -> resolver.getLocalRepository().getHourlyDao().getAll()).get();
        assertEquals(24, rows.size());
        int now = Integer.parseInt(DateFormats.hourFormat.format(Calendar.getInstance().getTime()));
        for (HourlyForecast row : rows) {
            assertFalse(row.getHour() < now);
        }
    }
}
