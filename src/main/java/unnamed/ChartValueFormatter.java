package unnamed;

import com.github.mikephil.charting.formatter.ValueFormatter;

/** A temperature on the 9-day chart, in whole degrees. */
public final class ChartValueFormatter extends ValueFormatter {
    public ChartValueFormatter(byte kind) {
    }

    @Override
    public String getFormattedValue(float value) {
        return Math.round(value) + "°";
    }
}
