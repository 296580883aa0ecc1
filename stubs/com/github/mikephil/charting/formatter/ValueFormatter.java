// A small replacement for the unserved library MPAndroidChart (com.github.PhilJay:MPAndroidChart, not on
// Maven Central), holding only what the app calls.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;

/** Turns values into the texts the chart draws: axis labels, point and bar value texts. */
public abstract class ValueFormatter {
    public String getFormattedValue(float value) {
        return String.valueOf(value);
    }

    public String getAxisLabel(float value, AxisBase axis) {
        return getFormattedValue(value);
    }

    /** The text over a line or bubble point. */
    public String getPointLabel(Entry entry) {
        return getFormattedValue(entry.y);
    }

    public String getBarLabel(BarEntry entry) {
        return getFormattedValue(entry.y);
    }
}
