package unnamed;

import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.SQLiteStatement;

/**
 * The DailyForecast table of AppDatabase. Rows go in through insertAdapter (ListDaoAction kind 4)
 * and past days go out through IntDaoAction kind 0, each run on db.
 */
public final class DailyForecastDao {
    public final RoomDatabase db;
    public final EntityInsertAdapter<DailyForecast> insertAdapter;

    public DailyForecastDao(RoomDatabase db) {
        this.db = db;
        // A row for a day already stored replaces it.
        this.insertAdapter = new EntityInsertAdapter<DailyForecast>() {
            @Override
            protected String createQuery() {
                return "INSERT OR REPLACE INTO `DailyForecast` (`weather`,`day`,`rain`) VALUES (?,?,?)";
            }

            @Override
            protected void bind(SQLiteStatement statement, DailyForecast entity) {
                statement.bindLong(1, entity.getWeather());
                statement.bindLong(2, entity.getDay());
                if (entity.getRain() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindText(3, entity.getRain());
                }
            }
        };
    }
}
