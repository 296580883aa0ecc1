/*
 * Epoxy model that turns an HourForecastChartVo into an MPAndroidChart combined chart that scrolls
 * horizontally. bind builds a smoothed, gradient-filled temperature line on the left axis, and
 * humidity bars, transparent label-only bars and a date row on the right axis. Axis ranges come
 * from the data itself, and dashed vertical lines mark each coming midnight, counted from the
 * current clock hour. The chart value must be assigned before bind, because every step reads it
 * through getChartVo. equals and hashCode compare that value and the click listener, which lets
 * Epoxy decide whether a model changed.
 */
package unnamed;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.util.Log;
import android.view.ViewParent;

import androidx.core.graphics.ColorUtils;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.DefaultAxisValueFormatter;
import com.evnelio.sunny.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

public final class HourForecastChartModel extends EpoxyModelWithHolder<HourForecastChartHolder> implements GeneratedModel<HourForecastChartHolder> {
    public HourForecastChartVo hourForecastChartVo;
    public ChartClickListener onForecastChartSelected;

    /**
     * Checks that the model was not changed during the bind call.
     */
    @Override
    public final void handlePostBind(HourForecastChartHolder holder, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    /**
     * Checks that the model was not changed between being added to the controller and being bound.
     */
    @Override
    public final void handlePreBind(EpoxyViewHolder viewHolder, HourForecastChartHolder holder, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    /**
     * Add Model to {@link EpoxyController}
     */
    @Override
    public final void addTo(EpoxyController modelController) {
        super.addTo(modelController);
        addWithDebugValidation(modelController);
    }

    /**
     * Bind Model to ViewHolder
     */
    @Override
    public final void bind(HourForecastChartHolder holder) {
        ChartColors colors = holder.colors.getValue();
        // Temperature points become a cubic curve tied to the left axis; the same entry list also
        // sets the x-axis bounds and the left-axis range further down.
        LineDataSet temperatureSet = new LineDataSet("Temperature", getChartVo().temperatureEntries);
        temperatureSet.mode = LineDataSet.CUBIC_BEZIER;
        temperatureSet.cubicIntensity = 0.15f;
        temperatureSet.drawCircles = false;
        temperatureSet.axisDependency = YAxis.LEFT;
        int temperatureColor = colors.temperatureColor;
        int dateColor = colors.dateColor;
        int humidityColor = colors.humidityColor;
        int textColor = colors.textColor;
        temperatureSet.setColor(temperatureColor);
        temperatureSet.resetCircleColors();
        temperatureSet.highlightEnabled = false;
        temperatureSet.fillAlpha = 125;
        temperatureSet.drawFilled = true;
        int fillStartColor = colors.fillStartColor;
        int fillEndColor = colors.fillEndColor;
        // The fill fades from fillStartColor at the top, through that colour at alpha 30, to
        // fillEndColor at the bottom.
        GradientDrawable fillDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{fillStartColor, ColorUtils.setAlphaComponent(fillStartColor, 30), fillEndColor});
        fillDrawable.setCornerRadius(0.0f);
        temperatureSet.fillDrawable = fillDrawable;
        // The same formatter instance labels the temperature values here and the left-axis labels
        // further down, so changing it affects both.
        SimpleFormatter formatter = this.valueFormatter;
        if (formatter != null) {
            temperatureSet.valueFormatter = formatter;
        }
        temperatureSet.setValueTextSize(16.0f);
        temperatureSet.setValueTextColor(textColor);
        ArrayList humidityEntries = getChartVo().humidityEntries;
        // The capacity is the size of humidityEntries, or 10 if the list size is unknown; the loop
        // fills one colour per entry, in entry order.
        ArrayList barColors = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(humidityEntries, 10));
        for (BarEntry point : (ArrayList<BarEntry>) humidityEntries) {
            // Bar opacity grows with humidity: alpha = 2·y + 100, clamped to 0..255. For example,
            // y = 40 gives 180, and y = 80 gives 260, which clamps to 255.
            barColors.add(Integer.valueOf(ColorUtils.setAlphaComponent(humidityColor, Math.max(0, Math.min((int) (2.0 * point.y + 100.0), 255)))));
        }
        List humidityBarColors = CollectionsKt.toList(barColors);
        BarDataSet humiditySet = new BarDataSet("Humidity", getChartVo().humidityEntries);
        humiditySet.drawBarShadow = false;
        humiditySet.drawValues = false;
        humiditySet.axisDependency = YAxis.RIGHT;
        humiditySet.setColor(humidityColor);
        // The colour list is parallel to the entries, so bar i is drawn with the alpha computed
        // from its own humidity value.
        humiditySet.colors = humidityBarColors;
        humiditySet.highlightEnabled = false;
        // Transparent bars that exist only to draw their formatted values as humidity labels on
        // the right axis.
        BarDataSet humidityLabelSet = new BarDataSet("Humidity Label", getChartVo().humidityLabelEntries);
        humidityLabelSet.drawBarShadow = false;
        humidityLabelSet.drawValues = true;
        humidityLabelSet.axisDependency = YAxis.RIGHT;
        humidityLabelSet.setColor(Color.TRANSPARENT);
        humidityLabelSet.setValueTextSize(14.0f);
        humidityLabelSet.valueFormatter = new SimpleFormatter((byte) 2);
        humidityLabelSet.setValueTextColor(colors.humidityLabelColor);
        humidityLabelSet.highlightEnabled = false;
        // A stepped, filled line with transparent colour and no fill drawable, plotted against the
        // right axis next to the date row.
        LineDataSet dateBackgroundSet = new LineDataSet("Date BG", getChartVo().dateBackgroundEntries);
        dateBackgroundSet.drawValues = false;
        dateBackgroundSet.drawCircles = false;
        dateBackgroundSet.mode = LineDataSet.STEPPED;
        dateBackgroundSet.axisDependency = YAxis.RIGHT;
        dateBackgroundSet.setColor(Color.TRANSPARENT);
        dateBackgroundSet.fillColor = Color.TRANSPARENT;
        dateBackgroundSet.fillDrawable = null;
        dateBackgroundSet.drawFilled = true;
        // Date entries are drawn as transparent bars, so only their text shows; the formatter
        // receives this model.
        BarDataSet dateSet = new BarDataSet("Date", getChartVo().dateEntries);
        dateSet.setColor(Color.TRANSPARENT);
        dateSet.axisDependency = YAxis.RIGHT;
        dateSet.setValueTextSize(18.0f);
        dateSet.setValueTextColor(dateColor);
        dateSet.valueFormatter = new ContextFormatter(this, (byte) 2);
        // Hour labels sit on the left (temperature) axis, unlike the other label sets, which use
        // the right axis.
        BarDataSet hourLabelSet = new BarDataSet("Hour Label", getChartVo().hourLabelEntries);
        hourLabelSet.drawBarShadow = false;
        hourLabelSet.drawValues = true;
        hourLabelSet.axisDependency = YAxis.LEFT;
        hourLabelSet.setColor(Color.TRANSPARENT);
        hourLabelSet.setValueTextSize(14.0f);
        hourLabelSet.setValueTextColor(textColor);
        hourLabelSet.valueFormatter = new SimpleFormatter((byte) 1);
        hourLabelSet.highlightEnabled = false;
        // Keep humiditySet first in this list, because the midnight-marker loop below reads
        // dataSets.get(0) for its x range.
        BarData barData = new BarData(Arrays.asList(new BarDataSet[]{humiditySet, dateSet, hourLabelSet, humidityLabelSet}));
        barData.barWidth = 0.3f;
        CombinedData data = new CombinedData();
        data.barData = barData;
        // Each assignment is followed by notifyDataChanged so the combined data recomputes its
        // bounds from both bar and line data.
        data.notifyDataChanged();
        data.lineData = new LineData(Arrays.asList(new LineDataSet[]{dateBackgroundSet, temperatureSet}));
        data.notifyDataChanged();
        XAxis xAxis = holder.getChart().getXAxis();
        xAxis.position = XAxis.BOTTOM;
        xAxis.granularityEnabled = true;
        // If xAxisFormatter is null, the axis falls back to a DefaultAxisValueFormatter using the axis's
        // own decimals.
        SimpleFormatter axisFormatter = this.xAxisFormatter;
        if (axisFormatter == null) {
            int decimals = xAxis.decimals;
            xAxis.valueFormatter = new DefaultAxisValueFormatter(decimals);
        }
        else {
            xAxis.valueFormatter = axisFormatter;
        }
        xAxis.drawGridLines = false;
        xAxis.drawAxisLine = false;
        xAxis.drawLimitLinesBehindData = false;
        xAxis.textColor = dateColor;
        xAxis.setTextSize(12.0f);
        // The half-unit margins centre each slot: with n temperature points at x = 0..n−1, the
        // axis spans −0.5..n−0.5, for example −0.5..23.5 for 24 points.
        xAxis.setAxisMinimum(-0.5f);
        xAxis.setAxisMaximum(getChartVo().temperatureEntries.size() - 0.5f);
        YAxis axisLeft = holder.getChart().getAxisLeft();
        axisLeft.drawLabels = false;
        axisLeft.drawGridLines = false;
        if (formatter == null) {
            int decimals = axisLeft.decimals;
            axisLeft.valueFormatter = new DefaultAxisValueFormatter(decimals);
        }
        else {
            axisLeft.valueFormatter = formatter;
        }
        axisLeft.drawLimitLinesBehindData = false;
        axisLeft.drawAxisLine = false;
        axisLeft.drawZeroLine = false;
        axisLeft.textColor = textColor;
        axisLeft.setTextSize(14.0f);
        // Left-axis minimum is the lowest temperature minus 8; an empty list falls back to 0,
        // giving −8.
        Iterator temperatureIterator = getChartVo().temperatureEntries.iterator();
        Float minTemperature;
        if (!temperatureIterator.hasNext()) {
            minTemperature = null;
        }
        else {
            float min = ((Entry) temperatureIterator.next()).getY();
            while (temperatureIterator.hasNext()) {
                min = Math.min(min, ((Entry) temperatureIterator.next()).getY());
            }
            minTemperature = min;
        }
        axisLeft.setAxisMinimum((minTemperature != null ? minTemperature.floatValue() : 0.0f) - 8.0f);
        // Left-axis maximum is the highest temperature plus 4. For example, temperatures 12..25
        // give a left-axis range of 4..29, and an empty list gives −8..4.
        Iterator temperatureIterator2 = getChartVo().temperatureEntries.iterator();
        Float maxTemperature;
        if (!temperatureIterator2.hasNext()) {
            maxTemperature = null;
        }
        else {
            float max = ((Entry) temperatureIterator2.next()).getY();
            while (temperatureIterator2.hasNext()) {
                max = Math.max(max, ((Entry) temperatureIterator2.next()).getY());
            }
            maxTemperature = max;
        }
        axisLeft.setAxisMaximum((maxTemperature != null ? maxTemperature.floatValue() : 0.0f) + 4.0f);
        YAxis axisRight = holder.getChart().getAxisRight();
        axisRight.drawLabels = true;
        axisRight.drawGridLines = false;
        axisRight.drawLimitLinesBehindData = false;
        axisRight.drawAxisLine = false;
        axisRight.drawZeroLine = false;
        axisRight.textColor = colors.rightAxisColor;
        axisRight.setTextSize(14.0f);
        // Right-axis minimum is the smallest date-entry y value, or 0 when there are no date
        // entries.
        Iterator dateIterator = getChartVo().dateEntries.iterator();
        Float minDateValue;
        if (!dateIterator.hasNext()) {
            minDateValue = null;
        }
        else {
            float min = ((BarEntry) dateIterator.next()).y;
            while (dateIterator.hasNext()) {
                min = Math.min(min, ((BarEntry) dateIterator.next()).y);
            }
            minDateValue = min;
        }
        axisRight.setAxisMinimum(minDateValue != null ? minDateValue.floatValue() : 0.0f);
        Iterator humidityIterator = getChartVo().humidityEntries.iterator();
        Float maxHumidity;
        if (!humidityIterator.hasNext()) {
            maxHumidity = null;
        }
        else {
            float max = ((BarEntry) humidityIterator.next()).y;
            while (humidityIterator.hasNext()) {
                max = Math.max(max, ((BarEntry) humidityIterator.next()).y);
            }
            maxHumidity = max;
        }
        // Doubling the highest humidity keeps the bars in the lower half of the right axis. For
        // example, a maximum of 80 makes the axis top 160, so the tallest bar reaches half the
        // height.
        axisRight.setAxisMaximum((maxHumidity != null ? maxHumidity.floatValue() : 0.0f) * 2.0f);
        AxisBase limitAxis = holder.getChart().getXAxis();
        ArrayList limitLines = limitAxis.limitLines;
        // The marker loop runs over x = 0..xMax of the humidity bar set, the first set in barData.
        Object firstSet = barData.dataSets.get(0);
        DataSet firstSeries = (BarDataSet) firstSet;
        // The calendar starts at the current time and advances one hour per index, so index i
        // stands for now + i hours. At 22:xx, for example, index 2 reaches hour 0 and gets a
        // marker at x = 2.
        Calendar calendar = Calendar.getInstance();
        // The chart keeps its limit lines between binds of a reused holder; clearing them first
        // stops markers from piling up.
        limitLines.clear();
        // Adds a dashed line at each hour where the hour of day is midnight.
        for (int index = 0; index <= ((int) firstSeries.xMax); index++) {
            if (calendar.get(Calendar.HOUR_OF_DAY) == 0) {
                LimitLine marker = new LimitLine();
                marker.position = 0.0f;
                marker.lineWidth = 2.0f;
                marker.lineColor = -1221797;
                marker.textStyle = Paint.Style.FILL_AND_STROKE;
                marker.label = "";
                marker.dashEffect = null;
                marker.labelPosition = LimitLine.RIGHT_TOP;
                marker.position = index;
                marker.lineColor = Color.LTGRAY;
                marker.dashEffect = new DashPathEffect(new float[]{25.0f, 15.0f}, 0.0f);
                limitLines.add(marker);
                // Crossing six markers only logs an error; the line has already been added and the
                // loop continues.
                if (limitLines.size() > 6) {
                    Log.e("MPAndroiChart", "Warning! You have more than 6 LimitLines on your axis, do you really want that?");
                }
            }
            calendar.add(Calendar.HOUR_OF_DAY, 1);
        }
        CombinedChart chart = holder.getChart();
        chart.setData(data);
        chart.setBackgroundColor(colors.backgroundColor);
        chart.setDrawGridBackground(false);
        // With scaling off, setting the same minimum and maximum visible range fixes the window to
        // visibleRange x units, so the user scrolls instead of zooming.
        chart.setScaleEnabled(false);
        chart.setVisibleXRange(getChartVo().visibleRange, getChartVo().visibleRange);
        chart.setHighlightPerTapEnabled(false);
        chart.getLegend().enabled = false;
        chart.getDescription().enabled = false;
        chart.setExtraLeftOffset(0.0f);
        chart.setExtraTopOffset(0.0f);
        chart.setExtraRightOffset(0.0f);
        chart.setExtraBottomOffset(40.0f);
        // Redraws the chart so that the new data and settings take effect.
        chart.invalidate();
    }

    /**
     * Nothing to release on unbind.
     */
    @Override
    public final void unbind(HourForecastChartHolder holder) {
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof HourForecastChartModel) || !super.equals(obj)) {
            return false;
        }
        HourForecastChartModel other = (HourForecastChartModel) obj;
        HourForecastChartVo vo = this.hourForecastChartVo;
        // The chart value is compared with equals and may be null on both sides.
        if (vo != null ? !vo.equals(other.hourForecastChartVo) : other.hourForecastChartVo != null) {
            return false;
        }
        // Listeners count as equal only when both are null or both are the same instance.
        ChartClickListener listener = this.onForecastChartSelected;
        if (listener == null) {
            if (other.onForecastChartSelected == null) {
                return true;
            }
        }
        else if (listener == other.onForecastChartSelected) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Combines the superclass hash, the chart-value hash and the listener hash, so models that
        // are equal under equals get the same hash; a null value or listener contributes 0.
        int hashCode = super.hashCode();
        HourForecastChartVo vo = this.hourForecastChartVo;
        int result = ((hashCode * 28629151) + (vo != null ? vo.hashCode() : 0)) * 31;
        ChartClickListener listener = this.onForecastChartSelected;
        return result + (listener != null ? listener.hashCode() : 0);
    }

    @Override
    public final int getDefaultLayout() {
        return R.layout.main_hour_forecast_chart;
    }

    /**
     * Create a new ViewHolder
     */
    @Override
    protected final HourForecastChartHolder createNewHolder(ViewParent parent) {
        return new HourForecastChartHolder();
    }

    @Override
    public final String toString() {
        return "HourForecastChartViewModel_{chartVo=" + this.hourForecastChartVo + "}" + super.toString();
    }

    /**
     * Every use in bind goes through this getter, so hourForecastChartVo must be assigned before
     * the model is bound or an UninitializedPropertyAccessException is thrown.
     */
    public final HourForecastChartVo getChartVo() {
        HourForecastChartVo vo = this.hourForecastChartVo;
        if (vo != null) {
            return vo;
        }
        Intrinsics.throwUninitializedPropertyAccessException("chartVo");
        // Never reached, because the call above always throws; it lets the method compile without
        // a return value.
        throw null;
    }

    public final SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM (E)");
    /**
     * Used both for the temperature value labels and for the left-axis labels.
     */
    public final SimpleFormatter valueFormatter = new SimpleFormatter((byte) 3);
    /**
     * Used only as the x-axis label formatter.
     */
    public final SimpleFormatter xAxisFormatter = new SimpleFormatter((byte) 4);

}
