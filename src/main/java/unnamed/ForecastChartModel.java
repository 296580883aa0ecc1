/*
 * Epoxy model that draws a multi-day temperature forecast on the holder's CombinedChart. bind
 * reads colours from the holder and data from ForecastChartVo. From them it builds two curved line
 * series for the max and min temperatures, a bubble series for weather icons, one transparent bar
 * series that serves as the tap target, and four transparent bar series that only show label text.
 * It then sets up the axes and hands the data to the chart. forecastChartVo must be assigned
 * before bind, since getChartVo throws while it is null. equals and hashCode cover the vo and the
 * listener identity, and Epoxy uses them to decide when to rebind.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import java.util.Collections;
import java.util.Arrays;
import android.graphics.Color;
import android.util.Log;
import android.graphics.drawable.GradientDrawable;
import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.BubbleData;
import com.github.mikephil.charting.data.BubbleDataSet;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.DefaultAxisValueFormatter;
import com.github.mikephil.charting.utils.Utils;
import com.evnelio.sunny.R;

import java.util.ArrayList;
import java.util.Iterator;

public final class ForecastChartModel extends EpoxyModelWithHolder<ForecastChartHolder> implements GeneratedModel<ForecastChartHolder> {
    /**
     * Set by the caller before binding and read only through getChartVo.
     */
    public ForecastChartVo forecastChartVo;
    /**
     * Compared by reference in equals and hashed in hashCode.
     */
    public ChartClickListener onForecastChartSelected;
    /**
     * One formatter instance per model, shared by both line series and the left axis labels.
     */
    public final ChartValueFormatter valueFormatter = new ChartValueFormatter((byte) 0);

    /**
     * Builds a bar series used only for its value text. Its colour is transparent, so the bars
     * are not drawn and only the formatted labels show.
     */
    public static BarDataSet createLabelDataSet(ArrayList lineEntries, String label, int i, float f, UnaryFunction clickListener) {
        BarDataSet series = new BarDataSet(label, lineEntries);
        // Label text for each entry comes from clickListener through a FormatterAdapter in mode 1.
        series.valueFormatter = new FormatterAdapter(clickListener, (byte) 1);
        series.drawValues = true;
        series.setValueTextSize(f);
        series.setValueTextColor(i);
        series.setColor(Color.TRANSPARENT);
        return series;
    }

    @Override
    public final void handlePostBind(ForecastChartHolder holder, int position) {
        // Epoxy debug check that the model still matches its state when added; a model mutated
        // inside bind fails here.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public final void handlePreBind(EpoxyViewHolder viewHolder, ForecastChartHolder holder, int position) {
        // Same check before binding, which catches changes made after addTo but before this bind.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public final void addTo(EpoxyController controller) {
        super.addTo(controller);
        // Registers the model for Epoxy's debug validation, which the pre-bind and post-bind
        // checks rely on.
        addWithDebugValidation(controller);
    }

    @Override
    public final void bind(ForecastChartHolder holder) {
        // Throws NullPointerException at once if holder is null.
        holder.getClass();
        ForecastChartColors colors = holder.colors.getValue();
        LineDataSet minSet = new LineDataSet("Min Temperature", getChartVo().minEntries);
        minSet.mode = LineDataSet.CUBIC_BEZIER;
        // An intensity of 0.15 gives a gentle curve through each day's point.
        minSet.cubicIntensity = 0.15F;
        minSet.circleRadius = Utils.convertDpToPixel(4.0F);
        int minCircleColor = colors.minCircleColor;
        int valueTextColor = colors.valueTextColor;
        // The circle colour list may be null or may hold colours from a previous setup, so it is
        // created or cleared before the single min colour is added; every circle then uses that
        // colour.
        ArrayList circleColors = minSet.circleColors;
        if (circleColors == null) {
            circleColors = new ArrayList();
            minSet.circleColors = circleColors;
        }
        circleColors.clear();
        minSet.circleColors.add(Integer.valueOf(minCircleColor));
        minSet.drawCircles = true;
        minSet.drawCircleHole = true;
        int backgroundColor = colors.backgroundColor;
        // The holes are painted in the chart background colour, so the circles look hollow.
        minSet.circleHoleColor = backgroundColor;
        minSet.axisDependency = YAxis.LEFT;
        minSet.setColor(colors.minLineColor);
        minSet.resetLineStyle();
        minSet.highlightEnabled = false;
        // The min series has an opaque fill in the background colour, with its boundary from
        // ChartFillFormatter mode 0. Because LineData lists this series after the max series, its
        // fill is drawn later and covers the max fill where the two overlap.
        minSet.fillAlpha = 255;
        minSet.fillColor = backgroundColor;
        minSet.fillDrawable = null;
        minSet.drawFilled = true;
        minSet.fillFormatter = new ChartFillFormatter(holder, (byte) 0);
        ChartValueFormatter formatter = this.valueFormatter;
        if (formatter != null) {
            minSet.valueFormatter = formatter;
        }
        minSet.setValueTextSize(16.0F);
        minSet.setValueTextColor(valueTextColor);
        LineDataSet maxSet = new LineDataSet("Max Temperature", getChartVo().maxEntries);
        maxSet.mode = LineDataSet.CUBIC_BEZIER;
        maxSet.cubicIntensity = 0.15F;
        maxSet.circleRadius = Utils.convertDpToPixel(4.0F);
        int maxCircleColor = colors.maxCircleColor;
        ArrayList circleColors2 = maxSet.circleColors;
        if (circleColors2 == null) {
            circleColors2 = new ArrayList();
            maxSet.circleColors = circleColors2;
        }
        circleColors2.clear();
        maxSet.circleColors.add(Integer.valueOf(maxCircleColor));
        maxSet.drawCircles = true;
        maxSet.drawCircleHole = true;
        maxSet.circleHoleColor = backgroundColor;
        maxSet.axisDependency = YAxis.LEFT;
        maxSet.setColor(colors.maxLineColor);
        maxSet.resetLineStyle();
        maxSet.highlightEnabled = false;
        // The max fill is half transparent (125 of 255), so the gradient set below shows softened.
        maxSet.fillAlpha = 125;
        maxSet.drawFilled = true;
        // Finds the highest max temperature, or 0 when there are no entries. For example, y values
        // 21, 25 and 19 give 25.
        Iterator it = getChartVo().maxEntries.iterator();
        Float maxOrThrow;
        if (!it.hasNext()) {
            maxOrThrow = null;
        } else {
            float a = ((Entry) it.next()).getY();
            while (it.hasNext()) {
                a = Math.max(a, ((Entry) it.next()).getY());
            }
            maxOrThrow = Float.valueOf(a);
        }
        float maxTemp = maxOrThrow != null ? maxOrThrow.floatValue() : 0.0f;
        // Finds the lowest min temperature in the same way, or 0 for an empty list. For example,
        // 12, 8 and 10 give 8.
        Iterator it2 = getChartVo().minEntries.iterator();
        Float minOrThrow;
        if (!it2.hasNext()) {
            minOrThrow = null;
        } else {
            float a2 = ((Entry) it2.next()).getY();
            while (it2.hasNext()) {
                a2 = Math.min(a2, ((Entry) it2.next()).getY());
            }
            minOrThrow = Float.valueOf(a2);
        }
        float minTemp = minOrThrow != null ? minOrThrow.floatValue() : 0.0f;
        // The top colour is hot above 23, warm above 18 and mild otherwise. For example, 25 gives
        // hot, 20 gives warm, and exactly 18 gives mild, because the test is strict.
        int topColor = maxTemp > 23.0f ? colors.hotTopColor : maxTemp > 18.0f ? colors.warmTopColor : colors.mildTopColor;
        // The bottom colour is cold below 10, cool below 15 and mild otherwise. For example, 8
        // gives cold, 12 gives cool and 15 gives mild.
        int bottomColor = minTemp < 10.0f ? colors.coldBottomColor : minTemp < 15.0f ? colors.coolBottomColor : colors.mildBottomColor;
        // The gradient runs from the top colour to the bottom colour and becomes the fill of the
        // max series.
        GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{topColor, bottomColor});
        gradientDrawable.setCornerRadius(0.0F);
        maxSet.fillDrawable = gradientDrawable;
        maxSet.fillFormatter = new ChartFillFormatter(holder, (byte) 1);
        if (formatter != null) {
            maxSet.valueFormatter = formatter;
        }
        maxSet.setValueTextSize(16.0F);
        maxSet.setValueTextColor(valueTextColor);
        // The bubble series shows only the icons carried by its entries: the bubbles are
        // transparent, no values are drawn and taps never highlight it.
        BubbleDataSet weatherSet = new BubbleDataSet("Weathers", getChartVo().weatherEntries);
        weatherSet.normalizeSize = true;
        weatherSet.highlightCircleWidth = 2.5F;
        weatherSet.drawValues = false;
        weatherSet.drawIcons = true;
        weatherSet.setColor(Color.TRANSPARENT);
        weatherSet.highlightEnabled = false;
        // Invisible bars that form the tap target. Only their highlight shows, in clickAreaColor
        // at alpha 30, and their selection reaches ForecastChartSelectListener.
        BarDataSet clickableSet = new BarDataSet("Dummay Clickable Area", getChartVo().clickAreaEntries);
        clickableSet.drawIcons = false;
        clickableSet.drawValues = false;
        clickableSet.setColor(Color.TRANSPARENT);
        clickableSet.highlightAlpha = 30;
        clickableSet.highlightColor = colors.clickAreaColor;
        clickableSet.highlightEnabled = true;
        // Label rows differ in text colour and size: max labels use 18, min labels use 16 with
        // their own colour, and date and weekday labels use 14. The weekday row takes its text
        // from IndexedLambda mode 17 instead of ChartLabelFormatter.
        BarDataSet maxLabelSet = createLabelDataSet(getChartVo().maxLabelEntries, "max LabelValue", valueTextColor, 18.0f, new ChartLabelFormatter(this, (byte) 0));
        BarDataSet minLabelSet = createLabelDataSet(getChartVo().minLabelEntries, "min LabelValue", colors.minLabelColor, 16.0f, new ChartLabelFormatter(this, (byte) 1));
        BarDataSet dateLabelSet = createLabelDataSet(getChartVo().dateLabelEntries, "date LabelValue", valueTextColor, 14.0f, new ChartLabelFormatter(this, (byte) 2));
        BarDataSet weekdayLabelSet = createLabelDataSet(getChartVo().weekdayLabelEntries, "weekday LabelValue", valueTextColor, 14.0f, new IndexedLambda((byte) 17));
        CombinedData data = new CombinedData();
        data.lineData = new LineData(Arrays.asList(new LineDataSet[]{maxSet, minSet}));
        // notifyDataChanged is called after each data type is assigned, so the combined data's
        // bounds include everything assigned so far.
        data.notifyDataChanged();
        data.bubbleData = new BubbleData(Collections.singletonList(weatherSet));
        data.notifyDataChanged();
        data.barData = new BarData(Arrays.asList(new BarDataSet[]{clickableSet, maxLabelSet, minLabelSet, dateLabelSet, weekdayLabelSet}));
        data.notifyDataChanged();
        XAxis xAxis = holder.getChart().getXAxis();
        xAxis.position = XAxis.BOTTOM;
        xAxis.granularityEnabled = true;
        xAxis.drawGridLines = false;
        xAxis.drawAxisLine = false;
        xAxis.textColor = colors.xAxisTextColor;
        xAxis.setTextSize(16.0F);
        // The x range runs from -0.5 to n - 0.5 for n max entries. For example, 7 entries give
        // -0.5 to 6.5, which leaves half a unit on each side of integer x positions.
        xAxis.setAxisMinimum(-0.5f);
        xAxis.setAxisMaximum(getChartVo().maxEntries.size() - 0.5f);
        YAxis axisLeft = holder.getChart().getAxisLeft();
        axisLeft.drawZeroLine = false;
        axisLeft.drawGridLines = false;
        // Left axis labels use the shared formatter, with DefaultAxisValueFormatter as a fallback.
        if (formatter == null) {
            axisLeft.valueFormatter = new DefaultAxisValueFormatter(axisLeft.decimals);
        } else {
            axisLeft.valueFormatter = formatter;
        }
        axisLeft.drawGridLines = false;
        axisLeft.drawLimitLines = false;
        axisLeft.drawAxisLine = false;
        axisLeft.drawTopYLabelEntry = false;
        axisLeft.textColor = colors.yAxisTextColor;
        axisLeft.setTextSize(14.0F);
        // The y range runs from the first min label's y to the first click area's y. Without
        // forecast days (the fallback weather offline) both lists are empty and the axis keeps
        // its own range.
        if (!getChartVo().minLabelEntries.isEmpty()) {
            axisLeft.setAxisMinimum(((BarEntry) getChartVo().minLabelEntries.get(0)).y);
            axisLeft.setAxisMaximum(((BarEntry) getChartVo().clickAreaEntries.get(0)).y);
        }
        Log.d("ForecastChartModel", "");
        CombinedChart chart = holder.getChart();
        // The chart takes the data before the visible range is set, so the range is scaled against
        // the x-axis limits configured above.
        chart.setData(data);
        // The selection listener receives both the chart and this model.
        chart.setOnChartValueSelectedListener(new ForecastChartSelectListener(chart, this));
        chart.setBackgroundColor(backgroundColor);
        chart.setDrawGridBackground(false);
        chart.setScaleEnabled(false);
        // At least 4 x units and at most getChartVo().visibleRange units are shown at once;
        // scaling is disabled, so the user cannot change this.
        chart.setVisibleXRange(4.0F, getChartVo().visibleRange);
        chart.setHighlightPerTapEnabled(true);
        // The x-axis is disabled after being configured. Its minimum and maximum still bound the
        // data, but no labels or lines are drawn.
        chart.getAxisRight().enabled = false;
        chart.getXAxis().enabled = false;
        chart.getXAxis().drawLimitLines = false;
        chart.getLegend().enabled = false;
        chart.getDescription().enabled = false;
        // All extra offsets are zero, so the plot fills the chart view.
        chart.setExtraLeftOffset(0.0f);
        chart.setExtraTopOffset(0.0f);
        chart.setExtraRightOffset(0.0f);
        chart.setExtraBottomOffset(0.0f);
        // Requests a redraw with the new data and settings.
        chart.invalidate();
    }

    @Override
    public final boolean equals(Object obj) {
        // The same instance is equal at once. Otherwise the other object must be a
        // ForecastChartModel that passes super.equals, with an equal vo (or both null) and the
        // same listener reference (or both null).
        if (obj != this) {
            if (obj instanceof ForecastChartModel && super.equals(obj)) {
                ForecastChartModel other = (ForecastChartModel) obj;
                ForecastChartVo vo = this.forecastChartVo;
                ForecastChartVo otherVo = other.forecastChartVo;
                if (vo != null ? vo.equals(otherVo) : otherVo == null) {
                    ChartClickListener listener = this.onForecastChartSelected;
                    ChartClickListener otherListener = other.onForecastChartSelected;
                    if (listener != null) {
                        return listener == otherListener;
                    }
                    if (otherListener == null) {
                        return true;
                    }
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Mixes the super hash, the vo hash and the listener hash; a null field contributes 0.
        int iHashCode = super.hashCode() * 28629151;
        ForecastChartVo vo = this.forecastChartVo;
        int iHashCode2 = (iHashCode + (vo != null ? vo.hashCode() : 0)) * 31;
        ChartClickListener listener = this.onForecastChartSelected;
        return iHashCode2 + (listener != null ? listener.hashCode() : 0);
    }

    @Override
    public final int getDefaultLayout() {
        return R.layout.main_forecast_chart;
    }

    /**
     * Nothing is released here; the next bind replaces the chart's data and listener.
     */
    @Override
    public final void unbind(ForecastChartHolder holder) {
    }

    @Override
    protected final ForecastChartHolder createNewHolder(ViewParent parent) {
        // The new holder starts empty; its chart and colours are read later in bind.
        return new ForecastChartHolder();
    }

    @Override
    public final String toString() {
        // The listener does not appear in the text, only the vo and the super description.
        return "ForecastChartViewModel_{chartVo=" + this.forecastChartVo + "}" + super.toString();
    }

    public final ForecastChartVo getChartVo() {
        ForecastChartVo vo = this.forecastChartVo;
        if (vo != null) {
            return vo;
        }
        // The call always throws UninitializedPropertyAccessException naming chartVo, so the throw
        // below is never reached.
        Intrinsics.throwUninitializedPropertyAccessException("chartVo");
        throw null;
    }
}
