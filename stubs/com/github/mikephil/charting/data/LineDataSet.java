// A small replacement for the unserved library MPAndroidChart (com.github.PhilJay:MPAndroidChart, not on
// Maven Central), holding only what the app calls.
package com.github.mikephil.charting.data;

import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.formatter.IFillFormatter;
import com.github.mikephil.charting.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/** A line through its entries, with optional circles at the points and an optional fill below. */
public class LineDataSet extends DataSet<Entry> {
    public static final int LINEAR = 1;
    public static final int STEPPED = 2;
    public static final int CUBIC_BEZIER = 3;

    /** LINEAR, STEPPED or CUBIC_BEZIER (curved by cubicIntensity). */
    public int mode = LINEAR;
    public float cubicIntensity = 0.2f;
    /** The line width in dp. */
    public float lineWidth = 1f;
    /** In pixels. */
    public float circleRadius = Utils.convertDpToPixel(4f);
    /** The circle colors, repeated over the points; empty draws them in the line color. */
    public ArrayList<Integer> circleColors = new ArrayList<>();
    public boolean drawCircles = true;
    public boolean drawCircleHole = true;
    public int circleHoleColor = 0xFFFFFFFF;
    public boolean drawFilled;
    /** Drawn in the area between the line and the fill line; when null, fillColor at fillAlpha is. */
    public Drawable fillDrawable;
    public int fillColor = 0xFF8CEAFF;
    public int fillAlpha = 85;
    /** Gives the y value the fill reaches down (or up) to; null fills to the bottom of the axis. */
    public IFillFormatter fillFormatter;

    public LineDataSet(String label, List<Entry> entries) {
        super(entries, label);
        circleColors.add(0xFF8CEAFF);
    }

    /** Back to the default line width. */
    public void resetLineStyle() {
        lineWidth = 1f;
    }

    /** Empties the circle colors, so the circles take the line color. */
    public void resetCircleColors() {
        if (circleColors == null) {
            circleColors = new ArrayList<>();
        }
        circleColors.clear();
    }
}
