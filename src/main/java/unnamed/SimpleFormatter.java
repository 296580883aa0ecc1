package unnamed;

import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.Calendar;
import java.util.Locale;

/**
 * The texts of the hourly chart: 1 the hour of an hour label, 2 the humidity of a humidity label
 * in whole percent, 3 a temperature in whole degrees, 4 no x-axis labels (the hour row shows them).
 */
public final class SimpleFormatter extends ValueFormatter {
    private final byte kind;

    public SimpleFormatter(byte kind) {
        this.kind = kind;
    }

    @Override
    public String getFormattedValue(float value) {
        switch (kind) {
            case 3:
                return Math.round(value) + "°";
            case 4:
                return "";
            default:
                return super.getFormattedValue(value);
        }
    }

    @Override
    public String getPointLabel(Entry entry) {
        return getFormattedValue(entry.y);
    }

    @Override
    public String getBarLabel(BarEntry entry) {
        switch (kind) {
            case 1:
                return entry.data == null ? "" : String.format(Locale.US, "%02d", ((Calendar) entry.data).get(Calendar.HOUR_OF_DAY));
            case 2:
                return entry.data == null ? "" : Math.round((Float) entry.data) + "%";
            default:
                return getFormattedValue(entry.y);
        }
    }
}
