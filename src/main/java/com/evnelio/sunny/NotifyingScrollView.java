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
    public final void onScrollChanged(final int n, final int n2, final int n3, final int n4) {
        super.onScrollChanged(n, n2, n3, n4);
        if (this.scrollChangedListener != null) {
            // Assumes the listener is a ScrollFadeHandler bound to a MainActivity1. Any other
            // listener throws ClassCastException.
            final ScrollFadeHandler background = (ScrollFadeHandler)this.scrollChangedListener;
            final MainActivity1 mainActivity1 = (MainActivity1)background.activity;
            final double n5 = mainActivity1.findViewById(R.id.imageView1).getHeight() * 0.8;
            final ActionBar supportActionBar = mainActivity1.getSupportActionBar();
            // Scroll distance over which the header fades from transparent to opaque
            final int fadeRange = (int)(n5 - supportActionBar.getHeight());
            // Scroll is clamped to 0..fadeRange and mapped to alpha 0..255. Example: with an image
            // of 500px, n5 is 400, and an action bar of 100 gives a range of 300. A scroll of 150
            // then yields 127.
            mainActivity1.retryCount = (int)((float)Math.min(Math.max(n2, 0.0), fadeRange) / fadeRange * 255.0f);
            ((Drawable)background.background).setAlpha(mainActivity1.retryCount);
            final ImageView blurImageView = mainActivity1.blurImageView;
            if (blurImageView.getDrawable() != null) {
                mainActivity1.blurImageView.getDrawable().setAlpha(mainActivity1.retryCount);
            }
            // The alpha is prefixed as two hex digits in ARGB order, so 127 gives "#7fe67b00".
            mainActivity1.getWindow().setStatusBarColor(Color.parseColor("#" + String.format("%02x", mainActivity1.retryCount) + "e67b00"));
        }
    }

    public void setOnScrollChangedListener(final OnScrollChangedListener scrollChangedListener) {
        this.scrollChangedListener = scrollChangedListener;
    }
}
