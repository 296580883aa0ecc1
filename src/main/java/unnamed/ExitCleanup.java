package unnamed;

import android.app.Activity;

import com.bumptech.glide.Glide;

/** When the app's last screen closes, the photos that Glide holds in memory are let go. */
public final class ExitCleanup {

    public ExitCleanup(Activity activity) {
        Glide.get(activity).clearMemory();
    }
}
