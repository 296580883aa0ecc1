package unnamed;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.preference.PreferenceManager;
import org.robolectric.RuntimeEnvironment;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChipOrderTest {
  private final Context context = RuntimeEnvironment.getApplication();

  private void store(String value) {
    PreferenceManager.getDefaultSharedPreferences(context).edit().putString("main.content.ordering", value).commit();
  }

  @Test public void theStoredOrderIsReadAndAnEmptyOrUnknownOneGivesTheDefault() {
    store("AQHI,HOUR_FORECAST,FORECAST_CHART");
    assertEquals(Arrays.asList(SectionType.AQHI, SectionType.HOUR_FORECAST, SectionType.FORECAST_CHART),
        ChipOrder.load(context));

    store("");
    assertEquals(Arrays.asList(SectionType.values()), ChipOrder.load(context));

    store("AQHI,RAINBOW");
    assertEquals(Arrays.asList(SectionType.values()), ChipOrder.load(context));
  }

  @Test public void withNothingStoredTheDefaultOrderIsTheControllersOrder() {
    assertEquals(Arrays.asList(SectionType.HOUR_FORECAST, SectionType.CURRENT_DETAIL, SectionType.WEATHER_IMAGE,
        SectionType.TODAY_DETAIL, SectionType.AQHI, SectionType.ASTRONOMICAL, SectionType.FORECAST_GENERAL,
        SectionType.FORECAST_CHART), ChipOrder.load(context));
  }
}
