// A small replacement for the unserved library MPAndroidChart (com.github.PhilJay:MPAndroidChart, not on
// Maven Central), holding only what the app calls.
package com.github.mikephil.charting.components;

import android.graphics.DashPathEffect;
import android.graphics.Paint;

/** A line across the chart at one value of its axis, with an optional label. */
public class LimitLine {
    public static final int LEFT_TOP = 1;
    public static final int LEFT_BOTTOM = 2;
    public static final int RIGHT_TOP = 3;
    public static final int RIGHT_BOTTOM = 4;

    /** The axis value the line stands at. */
    public float position;
    /** In dp. */
    public float lineWidth = 2f;
    public int lineColor = 0xFFED5B5B;
    /** Dashes the line when set. */
    public DashPathEffect dashEffect;
    public String label = "";
    public Paint.Style textStyle = Paint.Style.FILL_AND_STROKE;
    /** Where the label goes beside the line: LEFT_TOP, LEFT_BOTTOM, RIGHT_TOP or RIGHT_BOTTOM. */
    public int labelPosition = RIGHT_TOP;
}
