// A small replacement for the unserved library MPAndroidChart (com.github.PhilJay:MPAndroidChart, not on
// Maven Central), holding only what the app calls.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.utils.Utils;

/** What the chart's parts share: whether they are drawn, and their text size and color. */
public abstract class ComponentBase {
    public boolean enabled = true;
    public float textSize = Utils.convertDpToPixel(10f);
    public int textColor = 0xFF000000;

    /** The size in dp. */
    public void setTextSize(float size) {
        textSize = Utils.convertDpToPixel(size);
    }
}
