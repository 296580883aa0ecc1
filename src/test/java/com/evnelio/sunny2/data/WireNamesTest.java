/*
 * Checks that a plain Gson instance, with no naming policy, fills WeatherStation and
 * HourForecastData from JSON under the server's snake_case keys, so the models map those names
 * themselves. The operator value is read as a flag that is true for "cowin" and false for "hko".
 */
package com.evnelio.sunny2.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.evnelio.sunny2.data.model.HourForecastData;
import com.evnelio.sunny2.data.model.WeatherStation;
import com.google.gson.Gson;
import org.junit.Test;

/** The server's snake_case names reach the sunny2 models. */
public class WireNamesTest {
  /**
   * Default Gson: any key mapping must come from the model classes themselves.
   */
  private final Gson gson = new Gson();

  @Test public void stationAndHourlyFieldsAreReadUnderTheServerNames() {
    WeatherStation station = gson.fromJson("{\"code\":\"SHA\",\"eng_name\":\"Sha Tin\",\"eng_name_abbr\":\"ST\","
        + "\"is_forecast\":true,\"photo_code\":\"sha\",\"station_operator\":\"cowin\"}", WeatherStation.class);
    assertEquals("ST", station.getEngNameAbbr());
    assertTrue(station.isForecast());
    assertEquals("sha", station.getPhotoCode());
    assertTrue(station.isCowin());
    // A JSON object with only the operator field is enough to parse, and "hko" yields false.
    assertFalse(gson.fromJson("{\"station_operator\":\"hko\"}", WeatherStation.class).isCowin());

    HourForecastData hour = gson.fromJson(
        "{\"weather\":\"50\",\"hour\":14,\"wind_direction\":270,\"wind_speed\":12.5}", HourForecastData.class);
    assertEquals(270, hour.getWindDirection());
    // A delta of 0.0 demands an exact match, which holds because 12.5 is exactly representable as
    // a double.
    assertEquals(12.5, hour.getWindSpeed(), 0.0);
  }
}
