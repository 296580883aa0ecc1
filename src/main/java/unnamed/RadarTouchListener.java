package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.evnelio.sunny2.image.RadarImageActivity;
import com.jsibbold.zoomage.ZoomageView;

/**
 * Hands each touch on the radar image to the fling detector, and then to the view's own pinch zoom.
 */
public final class RadarTouchListener implements View.OnTouchListener {
    public final GestureDetector detector;
    public final ZoomageView zoomageView;
    public final RadarImageActivity activity;

    public RadarTouchListener(GestureDetector detector, ZoomageView zoomageView, RadarImageActivity activity, byte kind) {
        this.detector = detector;
        this.zoomageView = zoomageView;
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        detector.onTouchEvent(event);
        return zoomageView.onTouchEvent(event);
    }
}
