/*
 * Tests the station data source end to end against a local WeatherServer that is started before
 * each test and stopped after it. A DataSourceHolder is built from an AllDataRequest on the data
 * source domain and the app's database helper. Its suspend loaders, loadAll and load, are called
 * from Java through runBlocking. The station that load returns for "SHA" must match the one
 * loadAll returned from the server.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.evnelio.sunny.R;
import com.evnelio.sunny2.data.model.DataResult;
import com.evnelio.sunny2.data.model.WeatherStation;

import java.util.List;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import weatherserver.WeatherServer;

/** The station list from the server is kept in the weather_station table. */
@RunWith(RobolectricTestRunner.class)
public class DataSourceHolderTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private WeatherServer server;

    @Before public void setUp() throws Exception {
        // Started on the fixed default port, so tearDown must stop it to free the port for the
        // next test.
        server = WeatherServer.start(WeatherServer.DEFAULT_PORT);
    }

    @After public void tearDown() {
        server.stop();
    }

    /**
     * Bridges Java to Kotlin suspend functions. The lambda gets the coroutine scope and a
     * continuation and passes that continuation as the suspend method's last argument, and
     * runBlocking blocks until the result arrives.
     */
    private DataResult<?> run(kotlin.jvm.functions.Function2<kotlinx.coroutines.CoroutineScope, kotlin.coroutines.Continuation<? super DataResult<?>>, Object> block) throws Exception {
        return (DataResult<?>) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, block);
    }

    @Test public void stationListLoadsIntoItsStore() throws Exception {
        DataSourceHolder stations = new DataSourceHolder(
                new AllDataRequest(context.getString(R.string.url_data_source_domain)), SunnyDatabaseHelper.getInstance(context));

        DataResult<?> all = run((scope, continuation) -> stations.loadAll(continuation));
        // Runs after loadAll, and its station is compared with the one in the list loadAll
        // returned.
        DataResult<?> one = run((scope, continuation) -> stations.load("SHA", continuation));

        // The result itself is the failure message, so a DataResult error shows its contents.
        assertTrue(String.valueOf(all), all instanceof DataResult.Success);
        List<?> list = (List<?>) ((DataResult.Success<?>) all).getData();
        assertTrue(list.size() > 1);
        assertTrue(String.valueOf(one), one instanceof DataResult.Success);
        WeatherStation sha = (WeatherStation) ((DataResult.Success<?>) one).getData();
        assertEquals("SHA", sha.getCode());
        WeatherStation fromServer = null;
        for (Object s : list) {
            if ("SHA".equals(((WeatherStation) s).getCode())) {
                fromServer = (WeatherStation) s;
            }
        }
        // A delta of 0.0 demands that the latitude comes back exactly as the server gave it. If
        // "SHA" were missing from the list, fromServer would be null and this line would throw.
        assertEquals(fromServer.getLat(), sha.getLat(), 0.0);
        assertEquals(fromServer.getEngName(), sha.getEngName());
    }
}
