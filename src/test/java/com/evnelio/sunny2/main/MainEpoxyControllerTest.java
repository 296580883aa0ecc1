/*
 * Builds the home screen's Epoxy models from a fixed weather JSON and checks the warning carousel
 * and where its cards lead. Gson reads the JSON into WeatherData, and WeatherDataLoader turns it
 * into a WeatherVo. Every controller setter runs before setData, so the build sees the full state.
 * Idling the main looper then lets the build finish before the adapter's models are read. Clicking
 * the heat card must start WarningActivity with the warnings, the tips and the clicked card's
 * index.
 */
package com.evnelio.sunny2.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import com.airbnb.epoxy.CarouselModel_;
import com.airbnb.epoxy.EpoxyModel;
import com.evnelio.sunny2.data.model.HourlyForecastData;
import com.evnelio.sunny2.data.model.WeatherData;
import com.evnelio.sunny2.warning.WarningActivity;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import unnamed.ChipOrder;
import unnamed.GsonHelper;
import unnamed.WarningInfo;
import unnamed.WarningItemModel;
import unnamed.WeatherDataLoader;
import unnamed.WeatherVo;

/** The home screen's warning cards, as the controller builds them from the weather. */
@RunWith(RobolectricTestRunner.class)
public class MainEpoxyControllerTest {
  /**
   * The JSON holds one heat index entry, one special weather tip and one typhoon; the tip and the
   * heat entry become the two warning cards checked below.
   */
  private static final String WEATHER = "{\"weather\":\"50\",\"temperature\":\"24.1\",\"max_temp\":\"27\","
      + "\"min_temp\":\"20\",\"humidity\":\"70\",\"uv\":\"3\",\"location\":\"Kowloon\",\"detail\":\"Fine.\","
      + "\"forecast_general\":\"Dry and fine.\",\"aqhi\":\"3|4|4|5\",\"aqhi_forecast\":\"Low\","
      + "\"aqhi_station\":{\"name\":\"Central\",\"aqhi_index\":\"4\"},"
      + "\"lastUpdateDate\":\"2026-12-16T10:30:00+0800\",\"aqhi_update_time\":\"2026-12-16T10:00:00+0800\","
      + "\"heat_index\":{\"warning_type\":\"32\",\"content\":\"Very hot\",\"time\":\"2026-12-16T10:30:00+0800\"},"
      + "\"special_weather_tips\":[{\"content\":\"Strong winds offshore\",\"time\":\"2026-12-16T09:00:00+0800\"}],"
      + "\"typhoons\":[{\"name\":\"Koto\",\"hko_id\":\"1\",\"data_type\":\"TS\"}]}";

  @Test public void theTipsCardComesFirstAndAWarningCardOpensTheWarnings() {
    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    WeatherData data = GsonHelper.gson.fromJson(WEATHER, WeatherData.class);
    // An empty hourly forecast is enough here, because the test reads only the warning cards.
    WeatherVo weatherVo = new WeatherDataLoader(activity).buildWeatherVo(data, HourlyForecastData.Companion.createEmpty());

    MainEpoxyController controller = new MainEpoxyController(activity.getResources(), activity);
    controller.setOrderList(ChipOrder.load(activity));
    controller.setForecastChartVo(weatherVo.forecastChartVo);
    controller.setHourForecastChartVo(weatherVo.hourForecastChartVo);
    controller.setRadarImageUrl("http://127.0.0.1:8765/img/radar.png");
    controller.setMtsatImageUrl("http://127.0.0.1:8765/img/satellite.png");
    controller.setRadarTime("10:24");
    controller.setMtsatTime("10:20");
    controller.setData(weatherVo, false);
    // Runs the queued main-looper work, so the model build that setData asked for has finished
    // before the adapter is read.
    shadowOf(Looper.getMainLooper()).idle();

    List<EpoxyModel<?>> models = controller.getAdapter().getCopyOfModels();
    // The tips card comes first, then the heat stress warning (index 32: red).
    List<? extends EpoxyModel<?>> cards = ((CarouselModel_) models.get(2)).models();
    assertEquals("SP", ((WarningItemModel) cards.get(0)).warningData.warningType);
    WarningItemModel heat = (WarningItemModel) cards.get(1);
    assertEquals("HI_RED", heat.warningData.warningType);

    heat.onClickListener.invoke(new View(activity));
    Intent intent = shadowOf(activity).getNextStartedActivity();
    assertEquals(WarningActivity.class.getName(), intent.getComponent().getClassName());
    // The selected index 1 matches the heat card's position in the carousel. In warning_list the
    // heat card sits at 0, and the single tip travels separately in tips_list.
    assertEquals(1, intent.getIntExtra("selected_warning", -1));
    ArrayList<WarningInfo> warnings = intent.getParcelableArrayListExtra("warning_list");
    assertEquals("HI_RED", warnings.get(0).warningType);
    assertEquals(1, intent.getParcelableArrayListExtra("tips_list").size());
  }
}
