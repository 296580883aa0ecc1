/*
 * After each layout pass, tells the parent handler when the stored view is visible, whichever
 * view's layout changed.
 */
package unnamed;

import android.view.View;

public final class LayoutVisibilityListener implements View.OnLayoutChangeListener {
  public LayoutVisibilityListener(VisibilityHandler parent, View view) {
    this.parent = parent;
    this.view = view;
  }

  public final VisibilityHandler parent;
  public final View view;

  @Override
  public final void onLayoutChange(View v, int l, int t, int r, int b, int il, int it, int ir, int ib) {
    View view;
    view = this.view;
    int visibility = view.getVisibility();
    // 0 is View.VISIBLE, so INVISIBLE and GONE views are not reported.
    if (visibility == 0) {
      parent.onViewVisible(view);
    }
  }
}
