package unnamed;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.preference.PreferenceManager;
import java.util.Arrays;
import java.util.Collections;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ChipOrderTest {
  private final Context context = RuntimeEnvironment.getApplication();

  private void store(String value) {
    PreferenceManager.getDefaultSharedPreferences(context).edit().putString("main.content.ordering", value).commit();
  }

  @Test public void theStoredOrderIsReadAndAnEmptyOrUnknownOneGivesTheDefault() {
    store("AQHI,HOUR_FORECAST,FORECAST_CHART");
    assertEquals(Arrays.asList(ChipItem.AQHI, ChipItem.HOUR_FORECAST, ChipItem.FORECAST_CHART), ChipOrder.load(context));

    store("AQHI,RAINBOW");
    assertEquals(Collections.singletonList(ChipItem.AQHI), ChipOrder.load(context));

    store("");
    assertEquals(Arrays.asList(ChipItem.values()), ChipOrder.load(context));

    store("RAINBOW");
    assertEquals(Arrays.asList(ChipItem.values()), ChipOrder.load(context));
  }

  @Test public void withNothingStoredTheDefaultOrderIsTheControllersOrder() {
    assertEquals(Arrays.asList(ChipItem.HOUR_FORECAST, ChipItem.CURRENT_DETAIL, ChipItem.WEATHER_IMAGE,
        ChipItem.TODAY_DETAIL, ChipItem.AQHI, ChipItem.ASTRONOMICAL, ChipItem.FORECAST_GENERAL,
        ChipItem.FORECAST_CHART), ChipOrder.load(context));
  }
}
