/*
 * Turns a chart entry's attached data into label text, choosing by kind. Values are formatted
 * through the model's value formatter, and dates become the model's today or tomorrow words or a
 * day/month string.
 */
package unnamed;

import com.github.mikephil.charting.data.BarEntry;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * The label rows of the 9-day chart that need the model: 0 the max temperature, 1 the min
 * temperature, 2 the date (today and tomorrow by name).
 */
public final class ChartLabelFormatter implements UnaryFunction {
    private final ForecastChartModel model;
    private final byte kind;

    public ChartLabelFormatter(ForecastChartModel model, byte kind) {
        this.model = model;
        this.kind = kind;
    }

    @Override
    public String apply(BarEntry entry) {
        if (kind != 2) {
            // Every kind other than 2 expects a Float in entry.data. A null gives an empty label.
            return entry.data == null ? "" : model.valueFormatter.getFormattedValue((Float) entry.data);
        }
        Date date = (Date) entry.data;
        if (date == null) {
            return "";
        }
        Calendar day = Calendar.getInstance();
        day.setTime(date);
        Calendar today = Calendar.getInstance();
        if (sameDay(day, today)) {
            return model.getChartVo().today;
        }
        // Adding one day rolls over month and year ends, e.g. 31 December becomes 1 January of the
        // next year.
        today.add(Calendar.DAY_OF_YEAR, 1);
        if (sameDay(day, today)) {
            return model.getChartVo().tomorrow;
        }
        // Other dates print as day/month without padding, e.g. 5 March as 5/3.
        return new SimpleDateFormat("d/M").format(date);
    }

    private static boolean sameDay(Calendar a, Calendar b) {
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR) && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }
}
