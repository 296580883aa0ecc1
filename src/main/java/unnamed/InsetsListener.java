package unnamed;

import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

/**
 * Insets of a nested settings screen's dialog drawn edge to edge: kind 16 pads the toolbar below
 * the status bar, kind 17 pads the list above the navigation bar. The insets are passed on
 * unchanged.
 */
public final class InsetsListener implements OnApplyWindowInsetsListener {

    public final byte kind;

    public InsetsListener(byte kind) {
        this.kind = kind;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsets) {
        Insets insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars());
        if (kind == 16) {
            view.setPadding(insets.left, insets.top, insets.right, view.getPaddingBottom());
        } else {
            view.setPadding(insets.left, view.getPaddingTop(), insets.right, insets.bottom);
        }
        return windowInsets;
    }
}
