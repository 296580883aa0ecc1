// A small replacement for the unserved library MPAndroidChart (com.github.PhilJay:MPAndroidChart, not on
// Maven Central), holding only what the app calls.
package com.github.mikephil.charting.data;

import java.util.List;

/** Bars from 0 to each entry's y, BarData.barWidth wide. */
public class BarDataSet extends DataSet<BarEntry> {
    public boolean drawBarShadow;
    /** The alpha (0-255) of the highlight drawn over a tapped bar. */
    public int highlightAlpha = 120;

    public BarDataSet(String label, List<BarEntry> entries) {
        super(entries, label);
    }
}
