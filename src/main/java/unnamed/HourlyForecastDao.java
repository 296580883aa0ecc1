/*
 * Writes and reads hourly forecast rows with hand-written Room statements against db.
 * insertAdapter turns one HourlyForecast into a seven-parameter insert, binding fields in the same
 * order as its column list. getAll reads the whole table back in one blocking call. Dates cross
 * the boundary as longs: the insert converts through converters, and the read builds each Date
 * from the stored long itself.
 */
package unnamed;

import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The HourlyForecast table of AppDatabase. Rows go in through insertAdapter (ListDaoAction kind 8)
 * and past hours go out through IntDaoAction kind 1, each run on db.
 */
public final class HourlyForecastDao {
    public final RoomDatabase db;
    public final EntityInsertAdapter<HourlyForecast> insertAdapter;
    /**
     * This turns a Date into a timestamp for the insert; getAll rebuilds its Date with new
     * Date(long) instead.
     */
    public final DateConverters converters = new DateConverters();

    public HourlyForecastDao(RoomDatabase db) {
        this.db = db;
        // A row for an hour already stored replaces it.
        this.insertAdapter = new EntityInsertAdapter<HourlyForecast>() {
            @Override
            protected String createQuery() {
                // The seven ? placeholders are bound by position in bind, so the column list and
                // the bind calls must stay in the same order.
                return "INSERT OR REPLACE INTO `HourlyForecast` (`hour`,`weather`,`temperature`,`humidity`,`wind_direction`,`wind_speed`,`lastUpdateTime`) VALUES (?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SQLiteStatement statement, HourlyForecast entity) {
                statement.bindLong(1, entity.getHour());
                statement.bindText(2, entity.getWeather());
                statement.bindDouble(3, entity.getTemperature());
                statement.bindDouble(4, entity.getHumidity());
                statement.bindLong(5, entity.getWindDirection());
                statement.bindDouble(6, entity.getWindSpeed());
                // Whatever dateToTimestamp returns for this row decides the seventh parameter:
                // null stores NULL, anything else stores its long value.
                Long timestamp = converters.dateToTimestamp(entity.getLastUpdateTime());
                if (timestamp == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindLong(7, timestamp);
                }
            }
        };
    }

    public final List<HourlyForecast> getAll() {
        // The block runs on a connection from db and getAll waits for its result; the true and
        // false arguments ask for a read-only connection without a transaction.
        return DBUtil.performBlocking(db, true, false, connection -> {
            HourlyForecastDao dao = this;
            // Rows come in ascending hour order; column indexes are looked up by name
            // once, before stepping.
            SQLiteStatement statement = connection.prepare("SELECT * FROM HourlyForecast ORDER BY hour");
            ArrayList list;
            try {
                // getColumnIndexOrThrow fails before any row is read if the result lacks one of
                // these seven columns.
                int hourIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "hour");
                int weatherIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "weather");
                int temperatureIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "temperature");
                int humidityIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "humidity");
                int windDirectionIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "wind_direction");
                int windSpeedIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "wind_speed");
                int updateTimeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "lastUpdateTime");
                list = new ArrayList<>();
                // An empty table skips the loop and returns an empty list, never null.
                while (statement.step()) {
                    // The 64-bit column values are narrowed to int.
                    int hour = (int) statement.getLong(hourIndex);
                    String weather = statement.getText(weatherIndex);
                    double temperature = statement.getDouble(temperatureIndex);
                    double humidity = statement.getDouble(humidityIndex);
                    int windDirection = (int) statement.getLong(windDirectionIndex);
                    double windSpeed = statement.getDouble(windSpeedIndex);
                    Number number;
                    // A NULL lastUpdateTime becomes a null Date and then throws,
                    // because every row needs one.
                    if (statement.isNull(updateTimeIndex)) {
                        number = null;
                    } else {
                        number = statement.getLong(updateTimeIndex);
                    }
                    DateConverters converters = dao.converters;
                    Date date;
                    // The stored long is taken as milliseconds and passed straight to the Date
                    // constructor.
                    if (number != null) {
                        long longValue = number.longValue();
                        date = new Date(longValue);
                    } else {
                        date = null;
                    }
                    if (date == null) {
                        throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
                    }
                    // A row is added only once its Date is known to be non-null; if a later row
                    // throws, the partly filled list is not returned.
                    list.add(new HourlyForecast(hour, weather, temperature, humidity, windDirection, windSpeed, date));
                }
            } finally {
                // The statement is closed even when a row throws.
                statement.close();
            }
            return list;
        });
    }
}
