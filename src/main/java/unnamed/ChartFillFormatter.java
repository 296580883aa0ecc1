package unnamed;

import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IFillFormatter;

/**
 * Where the 9-day chart's temperature lines fill down to: the bottom of the left axis, for the
 * max line's gradient (1) and for the min line's background-coloured fill that covers it below
 * the min line (0).
 */
public final class ChartFillFormatter implements IFillFormatter {
    private final ForecastChartHolder holder;

    public ChartFillFormatter(ForecastChartHolder holder, byte kind) {
        this.holder = holder;
    }

    @Override
    public float getFillLinePosition(LineDataSet dataSet, CombinedChart chart) {
        return holder.getChart().getAxisLeft().axisMinimum;
    }
}
