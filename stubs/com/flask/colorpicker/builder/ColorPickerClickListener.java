/*
 * Stands in for com.flask.colorpicker.builder.ColorPickerClickListener of the unserved colour
 * picker library com.github.QuadFlask:colorpicker: the positive button's listener, given the
 * selected colour.
 */
package com.flask.colorpicker.builder;

import android.content.DialogInterface;

public interface ColorPickerClickListener {
    void onClick(DialogInterface d, int lastSelectedColor, Integer[] allColors);
}
