package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

/**
 * The map screen's insets: the toolbar grows by the status bar and keeps its action bar height
 * below it, and the content keeps clear of the side and navigation bars.
 */
public final class WindowInsetsListener implements OnApplyWindowInsetsListener {
    public final Toolbar toolbar;
    public final Activity activity;
    public final ActionBarSize actionBarSize;

    public WindowInsetsListener(Toolbar toolbar, Activity activity, ActionBarSize actionBarSize, byte kind) {
        this.toolbar = toolbar;
        this.activity = activity;
        this.actionBarSize = actionBarSize;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsets) {
        Insets insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars());
        toolbar.setPadding(insets.left, insets.top, insets.right, 0);
        if (actionBarSize.value > 0) {
            ViewGroup.LayoutParams params = toolbar.getLayoutParams();
            params.height = actionBarSize.value + insets.top;
            toolbar.setLayoutParams(params);
        }
        view.setPadding(0, 0, 0, insets.bottom);
        return windowInsets;
    }
}
