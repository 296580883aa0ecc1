/*
 * Exercises SunnyDatabaseHelper and WeatherStationDao on the app's database. freshHelper clears
 * the static singleton before each test, so getInstance opens a new helper for the current test
 * context. The tests cover how a station list replaces the stored one, the upgrade of a version-2
 * database that lacks the later station columns, and how background images are picked for a
 * weather condition, least shown first.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import com.evnelio.sunny2.data.model.ImageData;
import com.evnelio.sunny2.data.model.WeatherStation;
import java.util.ArrayList;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SunnyDatabaseHelperTest {
  private final Context context = RuntimeEnvironment.getApplication();

  @Before public void freshHelper() {
    // Without this reset, getInstance would hand back the helper built in an earlier test.
    SunnyDatabaseHelper.instance = null;
  }

  private static WeatherStation station(String code, String engName, boolean forecast) {
    // The code also fills the last two arguments, one of which getEngNameAbbr returns, as the
    // upgrade test checks.
    return new WeatherStation(code, "站" + code, engName, 22.3, 114.17, 22.31, 114.18, 90, forecast, "p" + code, "hko", code, code);
  }

  @Test public void aNewStationListReplacesTheOldOneAndAnEmptyListKeepsIt() {
    SunnyDatabaseHelper helper = SunnyDatabaseHelper.getInstance(context);
    WeatherStationDao dao = new WeatherStationDao(helper.getWritableDatabase());
    dao.replaceStations(new WeatherStation[] {station("HKO", "Observatory", true)});
    dao.replaceStations(new WeatherStation[] {station("KP", "King's Park", false)});
    // An empty list leaves the stored stations as they are, so King's Park survives and the
    // Observatory, replaced earlier, stays gone.
    dao.replaceStations(new WeatherStation[0]);

    assertNull(helper.findStationByCode("HKO"));
    assertEquals("King's Park", helper.findStationByCode("KP").getEngName());
  }

  @Test public void aVersion2DatabaseGainsTheLaterStationColumns() {
    // Writes the version-2 schema under the helper's file name before the helper opens it, so
    // opening the file must upgrade from version 2.
    SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath("SUNNY"), null);
    old.execSQL("create table background (condition text, image_url text, owner_name text, owner_url text, update_time integer, count integer )");
    old.execSQL("create table weather_station (code string, chi_name string, eng_name string, lat real, lng real, wind_lat real, wind_lng real, webcam_angle integer)");
    old.setVersion(2);
    old.close();

    SunnyDatabaseHelper helper = SunnyDatabaseHelper.getInstance(context);
    // This write stores the forecast flag and the abbreviation, so it fails unless the upgrade
    // added their columns.
    new WeatherStationDao(helper.getWritableDatabase()).replaceStations(new WeatherStation[] {station("HKO", "Observatory", true)});

    WeatherStation found = helper.findStationByCode("HKO");
    assertTrue(found.isForecast());
    assertEquals("HKO", found.getEngNameAbbr());
  }

  // As ImageLoadCallback counts a shown image up; an unknown condition falls back to every image.
  @Test public void imagesOfAConditionComeLeastShownFirst() {
    SunnyDatabaseHelper helper = SunnyDatabaseHelper.getInstance(context);
    String shown = "http://127.0.0.1:8765/img/background/1.png";
    helper.insertImage("Sunny Periods", new ImageData(shown, "Ann", "http://127.0.0.1:8765/ann"));
    helper.insertImage("Rain", new ImageData("http://127.0.0.1:8765/img/background/2.png", "Bo", null));
    helper.insertImage("Sunny", new ImageData("http://127.0.0.1:8765/img/background/3.png", "Cy", null));
    helper.getWritableDatabase().execSQL("update background set count = count + 1 where image_url = ?", new Object[] {shown});

    // "Sunny" matches both "Sunny" and "Sunny Periods" but not "Rain". Cy's image, shown 0 times,
    // comes before Ann's, shown once.
    ArrayList sunny = helper.queryImages(0, "Sunny");
    assertEquals(2, sunny.size());
    assertEquals("Cy", ((ImageData) sunny.get(0)).getOwnerName());
    assertEquals(shown, ((ImageData) sunny.get(1)).getImageUrl());
    // "Snow" has no images, so all three images come back.
    assertEquals(3, helper.queryImages(0, "Snow").size());
  }
}
