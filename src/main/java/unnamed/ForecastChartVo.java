/*
 * Holds the prepared entry lists and texts of the 9-day chart as one immutable value whose
 * equality is by content. The constructor keeps the twelve references it is given. equals compares
 * them field by field, and hashCode hashes the same twelve fields, so two instances built from
 * equal lists and texts are equal and hash alike. Objects.equals lets any list or string be null,
 * equal only to another null.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Objects;

/**
 * The entries of the 9-day forecast chart: the min and max lines, the weather icons, the tap
 * areas, the label rows, the words for today and tomorrow and the number of days shown at once.
 */
public final class ForecastChartVo {
    /**
     * The lists are the caller's own objects, not copies, so adding to one after construction
     * changes what equals and hashCode report for this instance.
     */
    public final ArrayList minEntries;
    public final ArrayList maxEntries;
    public final ArrayList weatherEntries;
    public final ArrayList clickAreaEntries;
    public final ArrayList otherEntries;
    public final ArrayList maxLabelEntries;
    public final ArrayList minLabelEntries;
    public final ArrayList weekdayLabelEntries;
    public final ArrayList dateLabelEntries;
    public final String today;
    public final String tomorrow;
    /**
     * This is compared with ==, so a NaN visibleRange makes an instance equal only to itself,
     * through the identity check.
     */
    public final float visibleRange;

    public ForecastChartVo(ArrayList minEntries, ArrayList maxEntries, ArrayList weatherEntries, ArrayList clickAreaEntries,
                           ArrayList otherEntries, ArrayList maxLabelEntries, ArrayList minLabelEntries,
                           ArrayList weekdayLabelEntries, ArrayList dateLabelEntries, String today, String tomorrow,
                           float visibleRange) {
        this.minEntries = minEntries;
        this.maxEntries = maxEntries;
        this.weatherEntries = weatherEntries;
        this.clickAreaEntries = clickAreaEntries;
        this.otherEntries = otherEntries;
        this.maxLabelEntries = maxLabelEntries;
        this.minLabelEntries = minLabelEntries;
        this.weekdayLabelEntries = weekdayLabelEntries;
        this.dateLabelEntries = dateLabelEntries;
        this.today = today;
        this.tomorrow = tomorrow;
        this.visibleRange = visibleRange;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ForecastChartVo)) return false;
        ForecastChartVo other = (ForecastChartVo) o;
        // ArrayList equality goes element by element in order, so the same entries in another
        // order make two instances differ.
        return Objects.equals(minEntries, other.minEntries) && Objects.equals(maxEntries, other.maxEntries)
                && Objects.equals(weatherEntries, other.weatherEntries)
                && Objects.equals(clickAreaEntries, other.clickAreaEntries)
                && Objects.equals(otherEntries, other.otherEntries)
                && Objects.equals(maxLabelEntries, other.maxLabelEntries)
                && Objects.equals(minLabelEntries, other.minLabelEntries)
                && Objects.equals(weekdayLabelEntries, other.weekdayLabelEntries)
                && Objects.equals(dateLabelEntries, other.dateLabelEntries) && Objects.equals(today, other.today)
                && Objects.equals(tomorrow, other.tomorrow) && visibleRange == other.visibleRange;
    }

    @Override
    public int hashCode() {
        return Objects.hash(minEntries, maxEntries, weatherEntries, clickAreaEntries, otherEntries, maxLabelEntries,
                minLabelEntries, weekdayLabelEntries, dateLabelEntries, today, tomorrow, visibleRange);
    }
}
