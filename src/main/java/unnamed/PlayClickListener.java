package unnamed;

import android.view.View;

import com.evnelio.sunny2.image.RadarImageActivity;

/**
 * The radar screen's play button: it starts the animation, or stops it while it runs.
 */
public final class PlayClickListener implements View.OnClickListener {
    public final RadarImageActivity activity;

    public PlayClickListener(RadarImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.animationTimer != null) {
            activity.stopAnimation();
        } else {
            activity.startAnimation();
        }
    }
}
