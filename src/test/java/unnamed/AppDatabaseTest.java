package unnamed;

import static org.junit.Assert.assertEquals;

import androidx.room.Room;
import androidx.room.util.DBUtil;
import androidx.sqlite.SQLiteStatement;
import com.evnelio.sunny2.data.entity.AppDatabase;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppDatabaseTest {
  private static AppDatabase open() {
    return Room.databaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase.class, "forecast").allowMainThreadQueries().build();
  }

  private static HourlyForecast hour(int hour, String weather) {
    return new HourlyForecast(hour, weather, 18.5, 0.7, 90, 12.0, new Date(1_800_000_000_000L));
  }

  private static List<Integer> days(AppDatabase db) {
    return DBUtil.performBlocking(db, true, false, connection -> {
      List<Integer> days = new ArrayList<>();
      try (SQLiteStatement statement = connection.prepare("SELECT day FROM DailyForecast ORDER BY day")) {
        while (statement.step()) {
          days.add((int) statement.getLong(0));
        }
      }
      return days;
    });
  }

  // The writes HourlyForecastLoader makes after a fetch: insert hours and days, then drop the past ones.
  @Test public void storedForecastsAreReadInHourOrderWithoutThePastAfterReopening() {
    AppDatabase db = open();
    HourlyForecastDao hourlyDao = db.getHourlyForecastDao();
    DailyForecastDao dailyDao = db.getDailyForecastDao();
    DBUtil.performBlocking(hourlyDao.db, false, true, new ListDaoAction(hourlyDao,
        Arrays.asList(hour(2026121612, "60"), hour(2026121610, "50"), hour(2026121611, "51")), 8));
    DBUtil.performBlocking(dailyDao.db, false, true, new ListDaoAction(dailyDao,
        Arrays.asList(new DailyForecast(50, 20261215, "20%"), new DailyForecast(51, 20261216, null)), 4));
    DBUtil.performBlocking(hourlyDao.db, false, true, new IntDaoAction(2026121611, 1));
    DBUtil.performBlocking(dailyDao.db, false, true, new IntDaoAction(2026121611 / 100, 0));
    db.close();

    AppDatabase reopened = open();
    List<HourlyForecast> hours = reopened.getHourlyForecastDao().getAll();
    assertEquals(2, hours.size());
    assertEquals(2026121611, hours.get(0).getHour());
    assertEquals("51", hours.get(0).getWeather());
    assertEquals(2026121612, hours.get(1).getHour());
    assertEquals(1_800_000_000_000L, hours.get(1).getLastUpdateTime().getTime());
    assertEquals(Arrays.asList(20261216), days(reopened));
    reopened.close();
  }

  @Test public void aFetchedHourReplacesTheStoredOne() {
    AppDatabase db = open();
    HourlyForecastDao dao = db.getHourlyForecastDao();
    DBUtil.performBlocking(dao.db, false, true, new ListDaoAction(dao, Arrays.asList(hour(2026121610, "50")), 8));
    DBUtil.performBlocking(dao.db, false, true, new ListDaoAction(dao, Arrays.asList(hour(2026121610, "62")), 8));

    List<HourlyForecast> hours = dao.getAll();
    assertEquals(1, hours.size());
    assertEquals("62", hours.get(0).getWeather());
    db.close();
  }
}
