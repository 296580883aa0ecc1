package unnamed;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.evnelio.sunny.R;
import com.evnelio.sunny2.main.MainActivity2;

/**
 * The Glide target of the home screen's header photo (kind 0): the photo fades in through the
 * image switcher, and the attribution names the photo's owner.
 */
public final class HeaderPhotoTarget extends CustomTarget<Drawable> {
    public final MainActivity2 activity;
    public final ImageInfo imageInfo;
    public final byte kind;

    public HeaderPhotoTarget(MainActivity2 activity, ImageInfo imageInfo, byte kind) {
        this.activity = activity;
        this.imageInfo = imageInfo;
        this.kind = kind;
    }

    @Override
    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
        activity.weatherImageSwitcher.setImageDrawable(resource);
        activity.attributionView.setText(String.format(activity.getString(R.string.photo_by), imageInfo.ownerName));
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
    }
}
