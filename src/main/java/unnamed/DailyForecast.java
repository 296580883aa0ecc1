package unnamed;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One day of the stored daily forecast; day is the yyyyMMdd number the server sends.
 */
@Entity
public final class DailyForecast {
    private final int weather;
    @PrimaryKey
    private final int day;
    private final String rain;

    public DailyForecast(int weather, int day, String rain) {
        this.weather = weather;
        this.day = day;
        this.rain = rain;
    }

    public final int getWeather() {
        return this.weather;
    }

    public final int getDay() {
        return this.day;
    }

    public final String getRain() {
        return this.rain;
    }
}
