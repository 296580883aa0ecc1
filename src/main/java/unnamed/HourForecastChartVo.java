/*
 * Holds the prepared entry lists, texts and two float settings of the hourly chart as one
 * immutable value compared by content. The constructor keeps the eleven references and values it
 * is given. equals checks the same eleven fields that hashCode hashes, so equal instances hash
 * alike. A null list or string compares equal only to null, through Objects.equals.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Objects;

/**
 * The entries of the hourly forecast chart: the temperature line, the rainfall bars and their
 * labels, the day and hour label rows, the words and format it shows and the hours shown at once.
 */
public final class HourForecastChartVo {
    /**
     * Lists are stored as passed in, not copied, so changing one afterwards changes this
     * instance's equality and hash.
     */
    public final ArrayList temperatureEntries;
    public final ArrayList humidityEntries;
    public final ArrayList dateEntries;
    public final ArrayList hourLabelEntries;
    public final ArrayList humidityLabelEntries;
    public final ArrayList dateBackgroundEntries;
    public final String today;
    public final String tomorrow;
    public final String rainfallFormat;
    /**
     * Both floats are compared with ==, so a NaN here leaves an instance equal only to itself.
     */
    public final float minRainfall;
    public final float visibleRange;

    public HourForecastChartVo(ArrayList temperatureEntries, ArrayList humidityEntries, ArrayList dateEntries,
                               ArrayList hourLabelEntries, ArrayList humidityLabelEntries,
                               ArrayList dateBackgroundEntries, String today, String tomorrow, String rainfallFormat,
                               float minRainfall, float visibleRange) {
        this.temperatureEntries = temperatureEntries;
        this.humidityEntries = humidityEntries;
        this.dateEntries = dateEntries;
        this.hourLabelEntries = hourLabelEntries;
        this.humidityLabelEntries = humidityLabelEntries;
        this.dateBackgroundEntries = dateBackgroundEntries;
        this.today = today;
        this.tomorrow = tomorrow;
        this.rainfallFormat = rainfallFormat;
        this.minRainfall = minRainfall;
        this.visibleRange = visibleRange;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof HourForecastChartVo)) return false;
        HourForecastChartVo other = (HourForecastChartVo) o;
        // Each list comparison is ArrayList.equals, element by element in order, so the same
        // entries reordered make two instances unequal.
        return Objects.equals(temperatureEntries, other.temperatureEntries)
                && Objects.equals(humidityEntries, other.humidityEntries)
                && Objects.equals(dateEntries, other.dateEntries)
                && Objects.equals(hourLabelEntries, other.hourLabelEntries)
                && Objects.equals(humidityLabelEntries, other.humidityLabelEntries)
                && Objects.equals(dateBackgroundEntries, other.dateBackgroundEntries)
                && Objects.equals(today, other.today) && Objects.equals(tomorrow, other.tomorrow)
                && Objects.equals(rainfallFormat, other.rainfallFormat) && minRainfall == other.minRainfall
                && visibleRange == other.visibleRange;
    }

    @Override
    public int hashCode() {
        // Objects.hash boxes the two floats, so their part of the hash comes from Float.hashCode.
        return Objects.hash(temperatureEntries, humidityEntries, dateEntries, hourLabelEntries, humidityLabelEntries,
                dateBackgroundEntries, today, tomorrow, rainfallFormat, minRainfall, visibleRange);
    }
}
