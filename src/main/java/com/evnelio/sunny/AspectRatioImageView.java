/*
 * An image view whose height follows the drawable's aspect ratio at the width given by its parent.
 */
package com.evnelio.sunny;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

public class AspectRatioImageView extends ImageView {
    public AspectRatioImageView(final Context context, final AttributeSet set) {
        super(context, set);
    }

    @Override
    public final void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        if (this.getDrawable() != null) {
            final int size = View.MeasureSpec.getSize(widthMeasureSpec);
            // Integer math truncates. For example, a width of 300 with a 200x100 drawable gives a
            // height of 150.
            this.setMeasuredDimension(size, getDrawable().getIntrinsicHeight() * size / getDrawable().getIntrinsicWidth());
            return;
        }
        // Without a drawable, the standard ImageView measuring applies.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
