/*
 * Maps one row of the HourlyForecast Room table to an immutable object with read-only getters.
 * HourlyForecastDao writes and reads its seven columns by the names given here.
 */
package unnamed;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.util.Date;

/**
 * One hour of the stored hourly forecast; hour is the yyyyMMddHH number the server sends.
 */
@Entity
public final class HourlyForecast {
    /**
     * As the primary key, hour allows one row per hour, so inserting the same hour again replaces
     * the earlier row.
     */
    @PrimaryKey
    private final int hour;
    private final String weather;
    private final double temperature;
    private final double humidity;
    /**
     * The column is named wind_direction, not windDirection, and queries must use that name, as
     * the DAO does.
     */
    @ColumnInfo(name = "wind_direction")
    private final int windDirection;
    @ColumnInfo(name = "wind_speed")
    private final double windSpeed;
    /**
     * This is kept in the table as a millisecond count and rebuilt with new Date(long) on read.
     */
    private final Date lastUpdateTime;

    public HourlyForecast(int hour, String weather, double temperature, double humidity, int windDirection, double windSpeed, Date lastUpdateTime) {
        this.hour = hour;
        this.weather = weather;
        this.temperature = temperature;
        this.humidity = humidity;
        this.windDirection = windDirection;
        this.windSpeed = windSpeed;
        this.lastUpdateTime = lastUpdateTime;
    }

    public final int getHour() {
        return this.hour;
    }

    public final String getWeather() {
        return this.weather;
    }

    public final double getTemperature() {
        return this.temperature;
    }

    public final double getHumidity() {
        return this.humidity;
    }

    public final int getWindDirection() {
        return this.windDirection;
    }

    public final double getWindSpeed() {
        return this.windSpeed;
    }

    public final Date getLastUpdateTime() {
        return this.lastUpdateTime;
    }
}
