package unnamed;

import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;

/** A chart value formatter whose bar labels come from a label function. */
public final class FormatterAdapter extends ValueFormatter {
    private final UnaryFunction function;

    public FormatterAdapter(UnaryFunction function, byte kind) {
        this.function = function;
    }

    @Override
    public String getBarLabel(BarEntry entry) {
        return function.apply(entry);
    }
}
