package unnamed;

import com.evnelio.sunny2.image.RadarImageActivity;
import com.google.android.material.slider.Slider;

import java.util.TimerTask;

/**
 * One animation step: the slider moves one frame on in time, and from the newest back to the oldest.
 */
public final class RadarTimerTask extends TimerTask {
    public final RadarImageActivity activity;

    public RadarTimerTask(RadarImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.runOnUiThread(() -> {
            Slider slider = activity.getSeekbar();
            float next = slider.getValue() + 1.0F;
            slider.setValue(next > slider.getValueTo() ? slider.getValueFrom() : next);
        });
    }
}
