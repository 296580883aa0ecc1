package unnamed;

import android.view.View;

import com.airbnb.epoxy.EpoxyHolder;
import com.evnelio.sunny.R;
import com.github.mikephil.charting.charts.CombinedChart;

import kotlin.Lazy;
import kotlin.LazyKt;

/** The view of the 9-day forecast chart, and its colours, read once from its context. */
public final class ForecastChartHolder extends EpoxyHolder {
    private CombinedChart chart;
    public final Lazy<ForecastChartColors> colors = LazyKt.lazy(() -> new ForecastChartColors(chart.getContext()));

    @Override
    protected void bindView(View itemView) {
        chart = itemView.findViewById(R.id.chart);
    }

    public CombinedChart getChart() {
        return chart;
    }
}
