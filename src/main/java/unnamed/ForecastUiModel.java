/*
 * Holds one carousel day's already formatted texts and its Date as an immutable value compared by
 * content. equals and hashCode cover the same nine fields, so equal instances hash alike. toString
 * lists every field in constructor order. Any field may be null, since Objects.equals and
 * Objects.hash accept null.
 */
package unnamed;

import java.util.Date;
import java.util.Objects;

/** One day of the forecast as the home screen's day carousel shows it; texts already formatted. */
public final class ForecastUiModel {
    public final String weather;
    public final String maxTemp;
    public final String minTemp;
    public final String maxHumidity;
    public final String minHumidity;
    /**
     * This is the only field that is not a string. The Date reference is kept, not copied, and
     * Date.equals compares milliseconds, so two models for the same instant are equal even when
     * built from different Date objects.
     */
    public final Date date;
    public final String detail;
    public final String wind;
    public final String psr;

    public ForecastUiModel(String weather, String maxTemp, String minTemp, String maxHumidity, String minHumidity,
                           Date date, String detail, String wind, String psr) {
        this.weather = weather;
        this.maxTemp = maxTemp;
        this.minTemp = minTemp;
        this.maxHumidity = maxHumidity;
        this.minHumidity = minHumidity;
        this.date = date;
        this.detail = detail;
        this.wind = wind;
        this.psr = psr;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ForecastUiModel)) return false;
        ForecastUiModel other = (ForecastUiModel) o;
        return Objects.equals(weather, other.weather) && Objects.equals(maxTemp, other.maxTemp)
                && Objects.equals(minTemp, other.minTemp) && Objects.equals(maxHumidity, other.maxHumidity)
                && Objects.equals(minHumidity, other.minHumidity) && Objects.equals(date, other.date)
                && Objects.equals(detail, other.detail) && Objects.equals(wind, other.wind)
                && Objects.equals(psr, other.psr);
    }

    @Override
    public int hashCode() {
        return Objects.hash(weather, maxTemp, minTemp, maxHumidity, minHumidity, date, detail, wind, psr);
    }

    @Override
    public String toString() {
        // The Date is printed through its own toString, which uses the default time zone.
        return "ForecastUiModel(weather=" + weather + ", maxTemp=" + maxTemp + ", minTemp=" + minTemp
                + ", maxHumidity=" + maxHumidity + ", minHumidity=" + minHumidity + ", date=" + date
                + ", detail=" + detail + ", wind=" + wind + ", psr=" + psr + ")";
    }
}
