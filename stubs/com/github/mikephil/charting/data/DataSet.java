// A small replacement for the unserved library MPAndroidChart (com.github.PhilJay:MPAndroidChart, not on
// Maven Central), holding only what the app calls.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/** The settings every kind of data set shares, and the bounds of its entries. */
public abstract class DataSet<T extends Entry> {
    public final String label;
    public final List<T> entries;
    public List<Integer> colors = new ArrayList<>();
    /** YAxis.LEFT or YAxis.RIGHT: the axis that scales this set's y values. */
    public int axisDependency = YAxis.LEFT;
    /** Formats the value texts; null uses two decimals. */
    public ValueFormatter valueFormatter;
    public float valueTextSize = Utils.convertDpToPixel(9f);
    public int valueTextColor = 0xFF000000;
    public boolean drawValues = true;
    public boolean drawIcons = true;
    public boolean highlightEnabled = true;
    public int highlightColor = 0xFFBBBBBB;
    public float xMin = Float.MAX_VALUE;
    public float xMax = -Float.MAX_VALUE;
    public float yMin = Float.MAX_VALUE;
    public float yMax = -Float.MAX_VALUE;

    public DataSet(List<T> entries, String label) {
        this.label = label;
        this.entries = entries != null ? entries : new ArrayList<T>();
        colors.add(0xFF8CEAFF);
        for (T e : this.entries) {
            xMin = Math.min(xMin, e.x);
            xMax = Math.max(xMax, e.x);
            yMin = Math.min(yMin, e.y);
            yMax = Math.max(yMax, e.y);
        }
    }

    /** One color for every entry. */
    public void setColor(int color) {
        colors = new ArrayList<>();
        colors.add(color);
    }

    /** The color of entry i; the list repeats when it is shorter than the entries. */
    public int colorAt(int i) {
        return colors.get(i % colors.size());
    }

    /** The size in dp. */
    public void setValueTextSize(float size) {
        valueTextSize = Utils.convertDpToPixel(size);
    }

    public void setValueTextColor(int color) {
        valueTextColor = color;
    }
}
