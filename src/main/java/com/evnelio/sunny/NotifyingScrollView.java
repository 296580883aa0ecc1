package com.evnelio.sunny;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.ScrollView;

import unnamed.OnScrollChangedListener;
import unnamed.ScrollFadeHandler;
import androidx.appcompat.app.ActionBar;

public class NotifyingScrollView extends ScrollView {
    public OnScrollChangedListener scrollChangedListener;

    public NotifyingScrollView(final Context context, final AttributeSet set) {
        super(context, set);
    }

    @Override
    public final void onScrollChanged(final int scrollX, final int scrollY, final int oldScrollX, final int oldScrollY) {
        super.onScrollChanged(scrollX, scrollY, oldScrollX, oldScrollY);
        if (this.scrollChangedListener != null) {
            // Assumes the listener is a ScrollFadeHandler bound to a MainActivity1. Any other
            // listener throws ClassCastException.
            final ScrollFadeHandler fadeHandler = (ScrollFadeHandler)this.scrollChangedListener;
            final MainActivity1 activity = (MainActivity1)fadeHandler.activity;
            final double fadeEnd = activity.findViewById(R.id.imageView1).getHeight() * 0.8;
            final ActionBar supportActionBar = activity.getSupportActionBar();
            // Scroll distance over which the header fades from transparent to opaque
            final int fadeRange = (int)(fadeEnd - supportActionBar.getHeight());
            // Scroll is clamped to 0..fadeRange and mapped to alpha 0..255. Example: with an image
            // of 500px, fadeEnd is 400, and an action bar of 100 gives a range of 300. A scroll of 150
            // then yields 127.
            activity.headerAlpha = (int)((float)Math.min(Math.max(scrollY, 0.0), fadeRange) / fadeRange * 255.0f);
            ((Drawable)fadeHandler.background).setAlpha(activity.headerAlpha);
            final ImageView blurImageView = activity.blurImageView;
            if (blurImageView.getDrawable() != null) {
                activity.blurImageView.getDrawable().setAlpha(activity.headerAlpha);
            }
            // The alpha is prefixed as two hex digits in ARGB order, so 127 gives "#7fe67b00".
            activity.getWindow().setStatusBarColor(Color.parseColor("#" + String.format("%02x", activity.headerAlpha) + "e67b00"));
        }
    }

    public void setOnScrollChangedListener(final OnScrollChangedListener scrollChangedListener) {
        this.scrollChangedListener = scrollChangedListener;
    }
}
