/*
 * Turns horizontal flings on the radar image into one-step moves of the activity's slider,
 * stopping any running animation first.
 */
package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.evnelio.sunny2.image.RadarImageActivity;
import com.google.android.material.slider.Slider;

/**
 * A horizontal fling on the image steps one frame: to the left forward in time, to the right back.
 */
public final class GestureListener extends GestureDetector.SimpleOnGestureListener {
    public final RadarImageActivity activity;

    public GestureListener(RadarImageActivity activity, byte kind) {
        this.activity = activity;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        Slider slider = activity.getSeekbar();
        // With a disabled slider or a mostly vertical fling this returns false, leaving the event
        // unhandled.
        if (!slider.isEnabled() || Math.abs(velocityX) <= Math.abs(velocityY)) {
            return false;
        }
        activity.stopAnimation();
        float next = slider.getValue() + (velocityX < 0 ? 1.0F : -1.0F);
        // At an end nothing moves: with value 3 and valueTo 3, a left fling gives 4, which is
        // skipped, but the fling is still consumed.
        if (next >= slider.getValueFrom() && next <= slider.getValueTo()) {
            slider.setValue(next);
        }
        return true;
    }
}
