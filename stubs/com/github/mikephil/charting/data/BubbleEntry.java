// A small replacement for the unserved library MPAndroidChart (com.github.PhilJay:MPAndroidChart, not on
// Maven Central), holding only what the app calls.
package com.github.mikephil.charting.data;

/** One bubble at (x, y); size sets its diameter (see BubbleDataSet.normalizeSize). */
public class BubbleEntry extends Entry {
    public float size;

    public BubbleEntry(float x, float y, float size) {
        super(x, y);
        this.size = size;
    }
}
