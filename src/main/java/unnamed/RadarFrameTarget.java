package unnamed;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.evnelio.sunny2.image.RadarImageActivity;

/**
 * Keeps one loaded frame under its URL; when the last frame is in, loading ends and the newest
 * frame shows. A frame that fails to load stays blank.
 */
public final class RadarFrameTarget extends CustomTarget<Drawable> {
    public final RadarImageActivity activity;
    public final String url;

    public RadarFrameTarget(RadarImageActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    private void keep(Drawable frame) {
        activity.requestCache.put(url, frame);
        if (activity.requestCache.size() == activity.getImageUrls().size()) {
            activity.setLoading(false);
            activity.getSeekbar().setValue(activity.getSeekbar().getValueTo());
            SliderChangeListener.showFrame(activity, activity.getSeekbar().getValue());
        }
    }

    @Override
    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
        keep(resource);
    }

    @Override
    public void onLoadFailed(Drawable errorDrawable) {
        keep(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
    }
}
