// A small replacement for the unserved library MPAndroidChart (com.github.PhilJay:MPAndroidChart, not on
// Maven Central), holding only what the app calls.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.data.LineDataSet;

/** Gives the y value that a filled line's fill reaches to. */
public interface IFillFormatter {
    float getFillLinePosition(LineDataSet dataSet, CombinedChart chart);
}
