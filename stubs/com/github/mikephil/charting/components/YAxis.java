// A small replacement for the unserved library MPAndroidChart (com.github.PhilJay:MPAndroidChart, not on
// Maven Central), holding only what the app calls.
package com.github.mikephil.charting.components;

/** A vertical axis on the LEFT or RIGHT of the drawing area; each data set is scaled by one of the two. */
public class YAxis extends AxisBase {
    public static final int LEFT = 1;
    public static final int RIGHT = 2;

    public final int side;
    public boolean drawZeroLine;
    /** false leaves out the label at the top end of the axis. */
    public boolean drawTopYLabelEntry = true;

    public YAxis(int side) {
        this.side = side;
    }
}
