package unnamed;

import android.view.View;
import android.view.WindowInsets;

/** Helper for reading the root window insets of a view. */
public abstract class WindowInsetsHelper {
    /**
     * Wraps the root window insets of the given view and binds them to its root view.
     *
     * @param v the view whose root window insets are read.
     * @return the wrapped insets, or null if the view has no root window insets.
     */
    public static InsetsWrapper applyWindowInsets(View v) {

            WindowInsets rootWindowInsets = v.getRootWindowInsets();
            if (rootWindowInsets == null) {
                return null;
            }
            InsetsWrapper wi = InsetsWrapper.wrap(null, rootWindowInsets);
            InsetsImpl impl = wi.impl;
            impl.setRootInsets(wi);
            View root = v.getRootView();
            impl.copyRootViewBounds(root);
            impl.applyRootView(root);
            impl.refresh();

        return wi;
    }
}
