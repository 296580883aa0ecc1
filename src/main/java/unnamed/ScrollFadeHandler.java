package unnamed;

import android.app.Activity;

/**
 * The header fade of the classic home screen: NotifyingScrollView sets the alpha of background
 * (the action bar's drawable) and of the activity's blurred photo as the page scrolls.
 */
public final class ScrollFadeHandler implements OnScrollChangedListener {
    public final Activity activity;
    public final Object background;

    public ScrollFadeHandler(Activity activity, Object background) {
        this.activity = activity;
        this.background = background;
    }
}
