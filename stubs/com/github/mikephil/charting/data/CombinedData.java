// A small replacement for the unserved library MPAndroidChart (com.github.PhilJay:MPAndroidChart, not on
// Maven Central), holding only what the app calls.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.components.YAxis;

/** Bars, bubbles and lines drawn together (in that order); notifyDataChanged() sums up their bounds. */
public class CombinedData {
    public LineData lineData;
    public BarData barData;
    public BubbleData bubbleData;
    public float xMin;
    public float xMax;
    /** y bounds per axis: [0] left, [1] right. */
    public final float[] yMin = new float[2];
    public final float[] yMax = new float[2];

    public void notifyDataChanged() {
        xMin = Float.MAX_VALUE;
        xMax = -Float.MAX_VALUE;
        yMin[0] = yMin[1] = Float.MAX_VALUE;
        yMax[0] = yMax[1] = -Float.MAX_VALUE;
        float halfBar = barData != null ? barData.barWidth / 2f : 0f;
        for (ChartData<?> d : new ChartData<?>[]{barData, bubbleData, lineData}) {
            if (d == null) {
                continue;
            }
            for (DataSet<?> set : d.dataSets) {
                if (set.entries.isEmpty()) {
                    continue;
                }
                float half = d == barData ? halfBar : 0f;
                xMin = Math.min(xMin, set.xMin - half);
                xMax = Math.max(xMax, set.xMax + half);
                int axis = set.axisDependency == YAxis.RIGHT ? 1 : 0;
                yMin[axis] = Math.min(yMin[axis], d == barData ? Math.min(0f, set.yMin) : set.yMin);
                yMax[axis] = Math.max(yMax[axis], d == barData ? Math.max(0f, set.yMax) : set.yMax);
            }
        }
        // Without entries the chart shows 0..1.
        if (xMin > xMax) {
            xMin = 0f;
            xMax = 1f;
        }
        for (int axis = 0; axis < 2; axis++) {
            if (yMin[axis] > yMax[axis]) {
                yMin[axis] = 0f;
                yMax[axis] = 1f;
            }
        }
    }
}
