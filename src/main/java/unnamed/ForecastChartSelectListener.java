package unnamed;

import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

/** A tap on a day of the 9-day chart goes to the model's chart listener with that day's index. */
public final class ForecastChartSelectListener implements OnChartValueSelectedListener {
    private final CombinedChart chart;
    private final ForecastChartModel model;

    public ForecastChartSelectListener(CombinedChart chart, ForecastChartModel model) {
        this.chart = chart;
        this.model = model;
    }

    @Override
    public void onValueSelected(Entry e, Highlight h) {
        if (model.onForecastChartSelected != null) {
            model.onForecastChartSelected.onChartClick((int) e.x);
        }
    }

    @Override
    public void onNothingSelected() {
    }
}
