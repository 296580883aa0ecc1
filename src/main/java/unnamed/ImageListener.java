/*
 * Glide listener for a station photo that fills a caption TextView. On success it shows the
 * station's Chinese or English name from the activity, and on failure the loading-failed string.
 * Neither callback consumes the event, so Glide still hands the result to its target.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.evnelio.sunny.R;
import com.evnelio.sunny2.station.StationPhotoViewActivity;

import java.util.Locale;

/**
 * A station photo's caption: the station's name once the photo is in, or the failure message.
 */
public final class ImageListener implements RequestListener<Drawable> {
    public final StationPhotoViewActivity activity;
    public final TextView nameView;
    public final String code;

    public ImageListener(StationPhotoViewActivity activity, TextView nameView, String code) {
        this.activity = activity;
        this.nameView = nameView;
        this.code = code;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        // Picks Chinese from the JVM default locale's language alone, so any zh region or script
        // gets getChiName.
        boolean chinese = Locale.getDefault().getLanguage().equals("zh");
        nameView.setText(chinese ? activity.station.getChiName() : activity.station.getEngName());
        // Returning false leaves Glide to set the drawable on the target as usual.
        return false;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        nameView.setText(R.string.msg_loading_failed);
        return false;
    }
}
