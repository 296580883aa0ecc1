// A small replacement for the unserved library MPAndroidChart (com.github.PhilJay:MPAndroidChart, not on
// Maven Central), holding only what the app calls.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.ArrayList;

/** An axis: its range, its labels, grid and axis lines, and its limit lines. */
public abstract class AxisBase extends ComponentBase {
    public boolean drawLabels = true;
    public boolean drawGridLines = true;
    public boolean drawAxisLine = true;
    public boolean drawLimitLines = true;
    public boolean drawLimitLinesBehindData;
    /** true keeps the label step at least 1. */
    public boolean granularityEnabled;
    /** Formats the labels; null uses a DefaultAxisValueFormatter with decimals. */
    public ValueFormatter valueFormatter;
    /** The decimals the label step needs, set when the chart lays the labels out. */
    public int decimals;
    public final ArrayList<LimitLine> limitLines = new ArrayList<>();
    public float axisMinimum;
    public float axisMaximum;
    public boolean customAxisMin;
    public boolean customAxisMax;
    /** The values that get a label, set when the chart lays the labels out. */
    public float[] labelValues = new float[0];

    /** Fixes the lower end of the axis; otherwise the data sets it. */
    public void setAxisMinimum(float min) {
        customAxisMin = true;
        axisMinimum = min;
    }

    public void setAxisMaximum(float max) {
        customAxisMax = true;
        axisMaximum = max;
    }

    /** Takes the range from the data where no fixed end is set. */
    public void computeRange(float dataMin, float dataMax) {
        if (!customAxisMin) {
            axisMinimum = dataMin;
        }
        if (!customAxisMax) {
            axisMaximum = dataMax;
        }
        if (axisMaximum <= axisMinimum) {
            axisMaximum = axisMinimum + 1f;
        }
    }

    /** Lays about six labels at round values over min..max. */
    public void computeLabels(float min, float max) {
        float range = max - min;
        if (range <= 0f) {
            labelValues = new float[0];
            return;
        }
        float rough = range / 5f;
        float magnitude = (float) Math.pow(10, Math.floor(Math.log10(rough)));
        float m = rough / magnitude;
        float step = (m > 5f ? 10f : m > 2f ? 5f : m > 1f ? 2f : 1f) * magnitude;
        if (granularityEnabled && step < 1f) {
            step = 1f;
        }
        decimals = step < 1f ? (int) Math.ceil(-Math.log10(step)) : 0;
        ArrayList<Float> values = new ArrayList<>();
        for (double v = Math.ceil(min / step) * step; v <= max + step * 1e-3; v += step) {
            values.add((float) v + 0f); // + 0f turns -0 into 0
        }
        labelValues = new float[values.size()];
        for (int i = 0; i < labelValues.length; i++) {
            labelValues[i] = values.get(i);
        }
    }
}
