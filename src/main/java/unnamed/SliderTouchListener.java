/*
 * Stops the activity's animation as soon as a touch on the slider starts, so the frame the user
 * drags to stays on screen. Lifting the finger starts nothing again.
 */
package unnamed;

import com.evnelio.sunny2.image.RadarImageActivity;
import com.google.android.material.slider.Slider;

/**
 * Touching the slider stops the animation, so the user's frame stays.
 */
public final class SliderTouchListener implements Slider.OnSliderTouchListener {
    public final RadarImageActivity activity;

    public SliderTouchListener(RadarImageActivity activity, byte kind) {
        this.activity = activity;
    }

    @Override
    public void onStartTrackingTouch(Slider slider) {
        activity.stopAnimation();
    }

    @Override
    public void onStopTrackingTouch(Slider slider) {
    }
}
