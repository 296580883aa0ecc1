// A small replacement for the unserved library MPAndroidChart (com.github.PhilJay:MPAndroidChart, not on
// Maven Central), holding only what the app calls.
package com.github.mikephil.charting.data;

import java.util.List;

/** Circles (and their entries' icons) at the points. */
public class BubbleDataSet extends DataSet<BubbleEntry> {
    /** true: the largest bubble is one x unit wide and the others scale to it; false: size is the diameter in x units. */
    public boolean normalizeSize = true;
    /** The width in dp of the ring drawn around a tapped bubble. */
    public float highlightCircleWidth = 2.5f;
    public float maxSize;

    public BubbleDataSet(String label, List<BubbleEntry> entries) {
        super(entries, label);
        for (BubbleEntry e : this.entries) {
            maxSize = Math.max(maxSize, e.size);
        }
    }
}
