// A small replacement for the unserved library MPAndroidChart (com.github.PhilJay:MPAndroidChart, not on
// Maven Central), holding only what the app calls.
package com.github.mikephil.charting.components;

/** The horizontal axis; its labels go above (TOP) or below (BOTTOM) the drawing area. */
public class XAxis extends AxisBase {
    public static final int TOP = 1;
    public static final int BOTTOM = 2;

    public int position = TOP;
}
