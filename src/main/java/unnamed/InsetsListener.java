package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.google.android.material.appbar.AppBarLayout;

/**
 * Insets of a nested settings screen's dialog drawn edge to edge: kind 16 pads the toolbar below
 * the status bar, kind 17 pads the list above the navigation bar. The insets are passed on
 * unchanged. Kind 7, the home screen's root: the header is padded below the status bar and the
 * list above the navigation bar.
 */
public final class InsetsListener implements OnApplyWindowInsetsListener {

    public final byte kind;
    public RecyclerView list;
    public AppBarLayout appBar;

    public InsetsListener(byte kind) {
        this.kind = kind;
    }

    public InsetsListener(RecyclerView list, Object activity, AppBarLayout appBar, byte kind) {
        this.kind = kind;
        this.list = list;
        this.appBar = appBar;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsets) {
        Insets insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars());
        if (kind == 7) {
            appBar.setPadding(insets.left, insets.top, insets.right, 0);
            list.setPadding(insets.left, list.getPaddingTop(), insets.right, insets.bottom);
        } else if (kind == 16) {
            view.setPadding(insets.left, insets.top, insets.right, view.getPaddingBottom());
        } else {
            view.setPadding(insets.left, view.getPaddingTop(), insets.right, insets.bottom);
        }
        return windowInsets;
    }
}
