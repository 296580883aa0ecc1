// A small replacement for the unserved library MPAndroidChart (com.github.PhilJay:MPAndroidChart, not on
// Maven Central), holding only what the app calls.
package com.github.mikephil.charting.components;

/** A row under the chart naming each data set next to a square of its color. */
public class Legend extends ComponentBase {
}
