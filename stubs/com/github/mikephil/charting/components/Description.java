// A small replacement for the unserved library MPAndroidChart (com.github.PhilJay:MPAndroidChart, not on
// Maven Central), holding only what the app calls.
package com.github.mikephil.charting.components;

/** A text in the bottom right corner of the chart. */
public class Description extends ComponentBase {
    public String text = "";
}
