package unnamed;

import android.view.View;

import com.airbnb.epoxy.EpoxyHolder;
import com.evnelio.sunny.R;
import com.github.mikephil.charting.charts.CombinedChart;

import kotlin.Lazy;
import kotlin.LazyKt;

/** The view of the hourly forecast chart, and its colours, read once from its context. */
public final class HourForecastChartHolder extends EpoxyHolder {
    private CombinedChart chart;
    public final Lazy<ChartColors> colors = LazyKt.lazy(() -> new ChartColors(chart.getContext()));

    @Override
    protected void bindView(View itemView) {
        chart = itemView.findViewById(R.id.chart);
    }

    public CombinedChart getChart() {
        return chart;
    }
}
