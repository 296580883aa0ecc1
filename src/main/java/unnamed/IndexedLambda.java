package unnamed;

import com.github.mikephil.charting.data.BarEntry;

import java.text.SimpleDateFormat;
import java.util.Date;

/** The weekday row of the 9-day chart (kind 17): the day's short weekday name. */
public final class IndexedLambda implements UnaryFunction {
    public IndexedLambda(byte kind) {
    }

    @Override
    public String apply(BarEntry entry) {
        return entry.data == null ? "" : new SimpleDateFormat("EEE").format((Date) entry.data);
    }
}
