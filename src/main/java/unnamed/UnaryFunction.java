package unnamed;

import com.github.mikephil.charting.data.BarEntry;

/** The text of one label bar of a forecast chart. */
public interface UnaryFunction {
    String apply(BarEntry entry);
}
