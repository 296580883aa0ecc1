package unnamed;

import android.app.Activity;
import android.view.View;

import androidx.core.view.ViewCompat;

import com.google.android.material.appbar.AppBarLayout;

/**
 * Work posted on a view once it is attached. Kind 8: the home screen's root asks for the window
 * insets again, so its insets listener pads the header and the list.
 */
public final class ViewPostRunnable implements Runnable {
    public final View view;
    public final Activity activity;
    public final AppBarLayout appBar;
    public final byte kind;

    public ViewPostRunnable(View view, Activity activity, AppBarLayout appBar, byte kind) {
        this.view = view;
        this.activity = activity;
        this.appBar = appBar;
        this.kind = kind;
    }

    @Override
    public void run() {
        ViewCompat.requestApplyInsets(view);
    }
}
