/*
 * Each change of the slider's value shows the matching radar frame. The value is turned into a
 * frame index, the frame is looked up in the activity's requestCache under that index's image URL,
 * and radarImageName gets the value's text from a RadarCallback.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import com.evnelio.sunny2.image.RadarImageActivity;
import com.google.android.material.slider.Slider;

/**
 * Shows the frame at the slider's position, with its time, once the frames are loaded.
 */
public final class SliderChangeListener implements Slider.OnChangeListener {
    public final RadarImageActivity activity;

    public SliderChangeListener(RadarImageActivity activity, byte kind) {
        this.activity = activity;
    }

    public static void showFrame(RadarImageActivity activity, float value) {
        int index = RadarCallback.frameIndex(activity, value);
        Drawable frame = (Drawable) activity.requestCache.get(activity.getImageUrls().get(index));
        // A frame not yet in the cache leaves the previous image on screen, but the time text
        // below still changes to the new value.
        if (frame != null) {
            activity.getImageView().setImageDrawable(frame);
        }
        activity.radarImageName.setText(new RadarCallback(activity).getFormattedValue(value));
    }

    @Override
    public void onValueChange(Slider slider, float value, boolean fromUser) {
        showFrame(activity, value);
    }
}
