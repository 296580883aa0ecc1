// A small replacement for the unserved library MPAndroidChart (com.github.PhilJay:MPAndroidChart, not on
// Maven Central), holding only what the app calls.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.BubbleDataSet;
import com.github.mikephil.charting.data.BubbleEntry;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.DefaultAxisValueFormatter;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.Utils;

import java.util.List;

/**
 * Draws bar, bubble and line data sets (in that order) over one x axis and two y axes, with their value
 * texts and icons, axis labels and limit lines. When the visible x range is narrower than the data, a
 * sideways drag scrolls it (and a pinch zooms, if scaling is on); a tap highlights the nearest entry.
 */
public class CombinedChart extends View {
    private static final int GRID_COLOR = 0xFFD0D0D0;
    private static final int AXIS_LINE_COLOR = 0xFF888888;
    private static final int BAR_SHADOW_COLOR = 0xFFD7D7D7;
    private static final int GRID_BACKGROUND_COLOR = 0xFFF0F0F0;

    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis(YAxis.LEFT);
    private final YAxis axisRight = new YAxis(YAxis.RIGHT);
    private final Legend legend = new Legend();
    private final Description description = new Description();
    private CombinedData data;
    private OnChartValueSelectedListener selectionListener;
    private boolean drawGridBackground;
    private boolean scaleEnabled = true;
    private boolean highlightPerTapEnabled = true;
    private float minVisibleRange;
    private float maxVisibleRange = Float.MAX_VALUE;
    /** The x range a pinch zoomed to; at first the whole range. */
    private float zoomRange = Float.MAX_VALUE;
    private float visibleRange = 1f;
    /** The x value at the left edge of the drawing area. */
    private float viewLeft = -Float.MAX_VALUE;
    /** left, top, right, bottom, in dp. */
    private final float[] extraOffsets = new float[4];
    private DataSet<?> highlightSet;
    private Entry highlightEntry;
    private final RectF content = new RectF();
    private final RectF rect = new RectF();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final Path fillPath = new Path();
    private final GestureDetector gestures;
    private final ScaleGestureDetector scaleGestures;

    public CombinedChart(Context context) {
        this(context, null);
    }

    public CombinedChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                if (Math.abs(dx) <= Math.abs(dy) || visibleRange >= xAxis.axisMaximum - xAxis.axisMinimum) {
                    return false;
                }
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                viewLeft += dx / content.width() * visibleRange;
                invalidate();
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                if (highlightPerTapEnabled) {
                    highlightAt(e.getX());
                }
                return true;
            }
        });
        scaleGestures = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoomRange = visibleRange / detector.getScaleFactor();
                invalidate();
                return true;
            }
        });
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public Legend getLegend() {
        return legend;
    }

    public Description getDescription() {
        return description;
    }

    /** Shows new data (call its notifyDataChanged() first); a highlight is cleared. */
    public void setData(CombinedData data) {
        this.data = data;
        highlightSet = null;
        highlightEntry = null;
        invalidate();
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        selectionListener = listener;
    }

    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
    }

    /** Whether a pinch zooms the x range. */
    public void setScaleEnabled(boolean enabled) {
        scaleEnabled = enabled;
    }

    /** The drawing area shows at least minXRange and at most maxXRange x units (never more than the data). */
    public void setVisibleXRange(float minXRange, float maxXRange) {
        minVisibleRange = minXRange;
        maxVisibleRange = maxXRange;
        invalidate();
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
        highlightPerTapEnabled = enabled;
    }

    /** Extra space in dp around the drawing area. */
    public void setExtraLeftOffset(float offset) {
        extraOffsets[0] = offset;
    }

    public void setExtraTopOffset(float offset) {
        extraOffsets[1] = offset;
    }

    public void setExtraRightOffset(float offset) {
        extraOffsets[2] = offset;
    }

    public void setExtraBottomOffset(float offset) {
        extraOffsets[3] = offset;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (data == null) {
            return super.onTouchEvent(event);
        }
        if (scaleEnabled) {
            scaleGestures.onTouchEvent(event);
        }
        return gestures.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null) {
            return;
        }
        layoutChart();
        if (drawGridBackground) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(GRID_BACKGROUND_COLOR);
            canvas.drawRect(content, paint);
        }
        drawGridAndAxisLines(canvas);
        drawLimitLines(canvas, true);
        canvas.save();
        canvas.clipRect(content);
        if (data.barData != null) {
            drawBars(canvas);
        }
        if (data.bubbleData != null) {
            drawBubbles(canvas);
        }
        if (data.lineData != null) {
            drawLines(canvas);
        }
        drawHighlight(canvas);
        canvas.restore();
        drawLimitLines(canvas, false);
        drawValues(canvas);
        drawAxisLabels(canvas);
        drawLegendAndDescription(canvas);
    }

    private static float dp(float dp) {
        return Utils.convertDpToPixel(dp);
    }

    private YAxis axis(int dependency) {
        return dependency == YAxis.RIGHT ? axisRight : axisLeft;
    }

    private float px(float x) {
        return content.left + (x - viewLeft) / visibleRange * content.width();
    }

    private float py(float y, YAxis axis) {
        return content.bottom - (y - axis.axisMinimum) / (axis.axisMaximum - axis.axisMinimum) * content.height();
    }

    private float textHeight() {
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        return -fm.ascent;
    }

    private void setText(float size, int color, Paint.Align align) {
        textPaint.setTextSize(size);
        textPaint.setColor(color);
        textPaint.setTextAlign(align);
        textPaint.setStyle(Paint.Style.FILL);
    }

    private String label(AxisBase axis, float value) {
        ValueFormatter f = axis.valueFormatter != null ? axis.valueFormatter : new DefaultAxisValueFormatter(axis.decimals);
        return f.getAxisLabel(value, axis);
    }

    /** Ranges, visible window, labels and the drawing area inside the axis labels and extra offsets. */
    private void layoutChart() {
        xAxis.computeRange(data.xMin, data.xMax);
        axisLeft.computeRange(data.yMin[0], data.yMax[0]);
        axisRight.computeRange(data.yMin[1], data.yMax[1]);
        float full = xAxis.axisMaximum - xAxis.axisMinimum;
        visibleRange = Math.min(full, Math.max(minVisibleRange, Math.min(maxVisibleRange, zoomRange)));
        viewLeft = Math.max(xAxis.axisMinimum, Math.min(viewLeft, xAxis.axisMaximum - visibleRange));
        xAxis.computeLabels(viewLeft, viewLeft + visibleRange);
        axisLeft.computeLabels(axisLeft.axisMinimum, axisLeft.axisMaximum);
        axisRight.computeLabels(axisRight.axisMinimum, axisRight.axisMaximum);
        float left = dp(extraOffsets[0]) + labelsWidth(axisLeft);
        float top = dp(extraOffsets[1]);
        float right = dp(extraOffsets[2]) + labelsWidth(axisRight);
        float bottom = dp(extraOffsets[3]);
        if (xAxis.enabled && xAxis.drawLabels) {
            setText(xAxis.textSize, xAxis.textColor, Paint.Align.CENTER);
            if (xAxis.position == XAxis.TOP) {
                top += textHeight() + dp(4);
            } else {
                bottom += textHeight() + dp(4);
            }
        }
        if (legend.enabled) {
            bottom += legend.textSize + dp(8);
        }
        content.set(left, top, getWidth() - right, getHeight() - bottom);
    }

    private float labelsWidth(YAxis axis) {
        if (!axis.enabled || !axis.drawLabels) {
            return 0f;
        }
        setText(axis.textSize, axis.textColor, Paint.Align.LEFT);
        float width = 0f;
        for (float v : axis.labelValues) {
            width = Math.max(width, textPaint.measureText(label(axis, v)));
        }
        return width + dp(10);
    }

    private void drawGridAndAxisLines(Canvas c) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(dp(1));
        paint.setPathEffect(null);
        paint.setColor(GRID_COLOR);
        if (xAxis.enabled && xAxis.drawGridLines) {
            for (float v : xAxis.labelValues) {
                c.drawLine(px(v), content.top, px(v), content.bottom, paint);
            }
        }
        for (YAxis a : new YAxis[]{axisLeft, axisRight}) {
            if (a.enabled && a.drawGridLines) {
                for (float v : a.labelValues) {
                    c.drawLine(content.left, py(v, a), content.right, py(v, a), paint);
                }
            }
        }
        paint.setColor(AXIS_LINE_COLOR);
        for (YAxis a : new YAxis[]{axisLeft, axisRight}) {
            if (a.enabled && a.drawZeroLine && a.axisMinimum <= 0f && a.axisMaximum >= 0f) {
                c.drawLine(content.left, py(0f, a), content.right, py(0f, a), paint);
            }
        }
        if (xAxis.enabled && xAxis.drawAxisLine) {
            float y = xAxis.position == XAxis.TOP ? content.top : content.bottom;
            c.drawLine(content.left, y, content.right, y, paint);
        }
        if (axisLeft.enabled && axisLeft.drawAxisLine) {
            c.drawLine(content.left, content.top, content.left, content.bottom, paint);
        }
        if (axisRight.enabled && axisRight.drawAxisLine) {
            c.drawLine(content.right, content.top, content.right, content.bottom, paint);
        }
    }

    private void drawLimitLines(Canvas c, boolean behindData) {
        for (AxisBase axis : new AxisBase[]{xAxis, axisLeft, axisRight}) {
            if (!axis.drawLimitLines || axis.drawLimitLinesBehindData != behindData) {
                continue;
            }
            for (LimitLine line : axis.limitLines) {
                boolean vertical = axis == xAxis;
                float at = vertical ? px(line.position) : py(line.position, (YAxis) axis);
                path.reset();
                if (vertical) {
                    path.moveTo(at, content.top);
                    path.lineTo(at, content.bottom);
                } else {
                    path.moveTo(content.left, at);
                    path.lineTo(content.right, at);
                }
                paint.setStyle(Paint.Style.STROKE);
                paint.setColor(line.lineColor);
                paint.setStrokeWidth(dp(line.lineWidth));
                paint.setPathEffect(line.dashEffect);
                c.save();
                c.clipRect(content);
                c.drawPath(path, paint);
                c.restore();
                paint.setPathEffect(null);
                if (line.label == null || line.label.isEmpty()) {
                    continue;
                }
                boolean right = line.labelPosition == LimitLine.RIGHT_TOP || line.labelPosition == LimitLine.RIGHT_BOTTOM;
                boolean top = line.labelPosition == LimitLine.LEFT_TOP || line.labelPosition == LimitLine.RIGHT_TOP;
                setText(axis.textSize, line.lineColor, right ^ !vertical ? Paint.Align.LEFT : Paint.Align.RIGHT);
                textPaint.setStyle(line.textStyle);
                float x;
                float y;
                if (vertical) {
                    x = right ? at + dp(4) : at - dp(4);
                    y = top ? content.top + textHeight() + dp(4) : content.bottom - dp(4);
                } else {
                    x = right ? content.right - dp(4) : content.left + dp(4);
                    y = top ? at - dp(4) : at + textHeight() + dp(4);
                }
                c.drawText(line.label, x, y, textPaint);
            }
        }
    }

    private void barRect(Entry e, YAxis axis) {
        float half = data.barData.barWidth / 2f;
        rect.set(px(e.x - half), py(Math.max(e.y, 0f), axis), px(e.x + half), py(Math.min(e.y, 0f), axis));
    }

    private void drawBars(Canvas c) {
        paint.setStyle(Paint.Style.FILL);
        for (BarDataSet set : data.barData.dataSets) {
            YAxis axis = axis(set.axisDependency);
            for (int i = 0; i < set.entries.size(); i++) {
                barRect(set.entries.get(i), axis);
                if (set.drawBarShadow) {
                    paint.setColor(BAR_SHADOW_COLOR);
                    c.drawRect(rect.left, content.top, rect.right, content.bottom, paint);
                }
                paint.setColor(set.colorAt(i));
                c.drawRect(rect, paint);
            }
        }
    }

    private float bubbleRadius(BubbleDataSet set, BubbleEntry e) {
        float unit = content.width() / visibleRange;
        float size = set.normalizeSize ? (set.maxSize > 0f ? e.size / set.maxSize : 0f) : e.size;
        return unit * size / 2f;
    }

    private void drawBubbles(Canvas c) {
        paint.setStyle(Paint.Style.FILL);
        for (BubbleDataSet set : data.bubbleData.dataSets) {
            YAxis axis = axis(set.axisDependency);
            for (int i = 0; i < set.entries.size(); i++) {
                BubbleEntry e = set.entries.get(i);
                paint.setColor(set.colorAt(i));
                c.drawCircle(px(e.x), py(e.y, axis), bubbleRadius(set, e), paint);
            }
        }
    }

    /** The line through the set's points: straight, stepped or cubic (bent by cubicIntensity). */
    private void linePath(LineDataSet set, YAxis axis) {
        List<Entry> entries = set.entries;
        int n = entries.size();
        float[] xs = new float[n];
        float[] ys = new float[n];
        for (int i = 0; i < n; i++) {
            xs[i] = px(entries.get(i).x);
            ys[i] = py(entries.get(i).y, axis);
        }
        path.reset();
        path.moveTo(xs[0], ys[0]);
        float k = set.cubicIntensity;
        for (int i = 1; i < n; i++) {
            if (set.mode == LineDataSet.STEPPED) {
                path.lineTo(xs[i], ys[i - 1]);
                path.lineTo(xs[i], ys[i]);
            } else if (set.mode == LineDataSet.CUBIC_BEZIER) {
                int before = Math.max(i - 2, 0);
                int after = Math.min(i + 1, n - 1);
                path.cubicTo(xs[i - 1] + (xs[i] - xs[before]) * k, ys[i - 1] + (ys[i] - ys[before]) * k,
                        xs[i] - (xs[after] - xs[i - 1]) * k, ys[i] - (ys[after] - ys[i - 1]) * k, xs[i], ys[i]);
            } else {
                path.lineTo(xs[i], ys[i]);
            }
        }
    }

    private void drawLines(Canvas c) {
        for (LineDataSet set : data.lineData.dataSets) {
            if (set.entries.isEmpty()) {
                continue;
            }
            YAxis axis = axis(set.axisDependency);
            linePath(set, axis);
            if (set.drawFilled) {
                float fillValue = set.fillFormatter != null ? set.fillFormatter.getFillLinePosition(set, this) : axis.axisMinimum;
                float fillY = py(fillValue, axis);
                fillPath.set(path);
                fillPath.lineTo(px(set.entries.get(set.entries.size() - 1).x), fillY);
                fillPath.lineTo(px(set.entries.get(0).x), fillY);
                fillPath.close();
                if (set.fillDrawable != null) {
                    c.save();
                    c.clipPath(fillPath);
                    set.fillDrawable.setBounds((int) content.left, (int) content.top, (int) content.right, (int) content.bottom);
                    set.fillDrawable.draw(c);
                    c.restore();
                } else {
                    paint.setStyle(Paint.Style.FILL);
                    paint.setColor(set.fillColor);
                    paint.setAlpha(set.fillAlpha);
                    c.drawPath(fillPath, paint);
                }
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(dp(set.lineWidth));
            paint.setColor(set.colorAt(0));
            c.drawPath(path, paint);
        }
        paint.setStyle(Paint.Style.FILL);
        for (LineDataSet set : data.lineData.dataSets) {
            if (!set.drawCircles) {
                continue;
            }
            YAxis axis = axis(set.axisDependency);
            for (int i = 0; i < set.entries.size(); i++) {
                Entry e = set.entries.get(i);
                boolean lineColored = set.circleColors == null || set.circleColors.isEmpty();
                paint.setColor(lineColored ? set.colorAt(0) : set.circleColors.get(i % set.circleColors.size()));
                c.drawCircle(px(e.x), py(e.y, axis), set.circleRadius, paint);
                if (set.drawCircleHole) {
                    paint.setColor(set.circleHoleColor);
                    c.drawCircle(px(e.x), py(e.y, axis), set.circleRadius / 2f, paint);
                }
            }
        }
    }

    private void drawHighlight(Canvas c) {
        if (highlightSet == null) {
            return;
        }
        YAxis axis = axis(highlightSet.axisDependency);
        paint.setColor(highlightSet.highlightColor);
        if (highlightSet instanceof BarDataSet) {
            barRect(highlightEntry, axis);
            paint.setStyle(Paint.Style.FILL);
            paint.setAlpha(((BarDataSet) highlightSet).highlightAlpha);
            c.drawRect(rect, paint);
        } else if (highlightSet instanceof BubbleDataSet) {
            BubbleDataSet set = (BubbleDataSet) highlightSet;
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(dp(set.highlightCircleWidth));
            c.drawCircle(px(highlightEntry.x), py(highlightEntry.y, axis), bubbleRadius(set, (BubbleEntry) highlightEntry), paint);
        } else {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(dp(1));
            c.drawLine(px(highlightEntry.x), content.top, px(highlightEntry.x), content.bottom, paint);
        }
    }

    /** The value texts (above a point or a bar's top, under a negative bar) and the entries' icons. */
    private void drawValues(Canvas c) {
        for (ChartData<?> d : new ChartData<?>[]{data.barData, data.bubbleData, data.lineData}) {
            if (d == null) {
                continue;
            }
            for (DataSet<?> set : d.dataSets) {
                YAxis axis = axis(set.axisDependency);
                ValueFormatter f = set.valueFormatter != null ? set.valueFormatter : new DefaultAxisValueFormatter(2);
                setText(set.valueTextSize, set.valueTextColor, Paint.Align.CENTER);
                float gap = dp(4.5f);
                for (Entry e : set.entries) {
                    float x = px(e.x);
                    if (x < content.left || x > content.right) {
                        continue;
                    }
                    if (set.drawValues) {
                        float y;
                        String text;
                        if (d == data.barData) {
                            barRect(e, axis);
                            y = e.y >= 0f ? rect.top - gap : rect.bottom + textHeight() + gap;
                            text = f.getBarLabel((BarEntry) e);
                        } else {
                            boolean circles = set instanceof LineDataSet && ((LineDataSet) set).drawCircles;
                            y = py(e.y, axis) - (circles ? ((LineDataSet) set).circleRadius : 0f) - gap;
                            text = f.getPointLabel(e);
                        }
                        c.drawText(text, x, y, textPaint);
                    }
                    if (set.drawIcons && e.icon != null) {
                        int w = e.icon.getIntrinsicWidth();
                        int h = e.icon.getIntrinsicHeight();
                        int y = (int) py(e.y, axis);
                        e.icon.setBounds((int) x - w / 2, y - h / 2, (int) x - w / 2 + w, y - h / 2 + h);
                        e.icon.draw(c);
                    }
                }
            }
        }
    }

    private void drawAxisLabels(Canvas c) {
        if (xAxis.enabled && xAxis.drawLabels) {
            setText(xAxis.textSize, xAxis.textColor, Paint.Align.CENTER);
            float y = xAxis.position == XAxis.TOP ? content.top - dp(4) : content.bottom + dp(4) + textHeight();
            for (float v : xAxis.labelValues) {
                c.drawText(label(xAxis, v), px(v), y, textPaint);
            }
        }
        for (YAxis a : new YAxis[]{axisLeft, axisRight}) {
            if (!a.enabled || !a.drawLabels) {
                continue;
            }
            boolean left = a == axisLeft;
            setText(a.textSize, a.textColor, left ? Paint.Align.RIGHT : Paint.Align.LEFT);
            Paint.FontMetrics fm = textPaint.getFontMetrics();
            float x = left ? content.left - dp(5) : content.right + dp(5);
            int count = a.labelValues.length - (a.drawTopYLabelEntry || a.labelValues.length == 0 ? 0 : 1);
            for (int i = 0; i < count; i++) {
                float v = a.labelValues[i];
                c.drawText(label(a, v), x, py(v, a) - (fm.ascent + fm.descent) / 2f, textPaint);
            }
        }
    }

    private void drawLegendAndDescription(Canvas c) {
        float bottom = getHeight() - dp(4);
        if (legend.enabled) {
            setText(legend.textSize, legend.textColor, Paint.Align.LEFT);
            paint.setStyle(Paint.Style.FILL);
            float size = legend.textSize;
            float x = content.left;
            for (ChartData<?> d : new ChartData<?>[]{data.barData, data.bubbleData, data.lineData}) {
                if (d == null) {
                    continue;
                }
                for (DataSet<?> set : d.dataSets) {
                    paint.setColor(set.colorAt(0));
                    c.drawRect(x, bottom - size, x + size, bottom, paint);
                    x += size + dp(4);
                    c.drawText(set.label, x, bottom, textPaint);
                    x += textPaint.measureText(set.label) + dp(8);
                }
            }
            bottom -= legend.textSize + dp(8);
        }
        if (description.enabled && !description.text.isEmpty()) {
            setText(description.textSize, description.textColor, Paint.Align.RIGHT);
            c.drawText(description.text, getWidth() - dp(4), bottom, textPaint);
        }
    }

    /** Highlights the entry nearest in x to the tap among the sets that allow it; tapping it again clears it. */
    private void highlightAt(float touchX) {
        float xValue = viewLeft + (touchX - content.left) / content.width() * visibleRange;
        DataSet<?> bestSet = null;
        Entry best = null;
        int bestIndex = -1;
        for (ChartData<?> d : new ChartData<?>[]{data.barData, data.bubbleData, data.lineData}) {
            if (d == null) {
                continue;
            }
            for (int i = 0; i < d.dataSets.size(); i++) {
                DataSet<?> set = d.dataSets.get(i);
                if (!set.highlightEnabled) {
                    continue;
                }
                for (Entry e : set.entries) {
                    if (best == null || Math.abs(e.x - xValue) < Math.abs(best.x - xValue)) {
                        best = e;
                        bestSet = set;
                        bestIndex = i;
                    }
                }
            }
        }
        if (best == null || best == highlightEntry) {
            highlightSet = null;
            highlightEntry = null;
            if (selectionListener != null) {
                selectionListener.onNothingSelected();
            }
        } else {
            highlightSet = bestSet;
            highlightEntry = best;
            if (selectionListener != null) {
                selectionListener.onValueSelected(best, new Highlight(best.x, best.y, bestIndex));
            }
        }
        invalidate();
    }
}
