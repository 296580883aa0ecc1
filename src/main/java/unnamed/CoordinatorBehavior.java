/*
 * Base behavior for a child of a CoordinatorLayout. Every hook defaults to doing nothing, and the
 * boolean hooks return false. The exceptions are onNestedScroll, which counts the scroll as
 * consumed, and onSaveState, which returns the shared empty state. Subclasses override only the
 * callbacks they need.
 */
package unnamed;

import android.graphics.Rect;
import android.os.Parcelable;
import android.view.MotionEvent;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public abstract class CoordinatorBehavior {
    public void onDetached(CoordinatorLayout coordinatorLayout, View view) {
    }

    public boolean onInterceptTouch(CoordinatorLayout coordinatorLayout, View view, MotionEvent motionEvent) {
        return false;
    }

    public void onAttached(ChildLayoutParams params) {
    }

    public boolean onDependentChanged(CoordinatorLayout coordinatorLayout, View view, View view2) {
        return false;
    }

    public boolean isDependent(View view, View view2) {
        return false;
    }

    public void onReset() {
    }

    public boolean onTouchEvent(CoordinatorLayout coordinatorLayout, View view, MotionEvent motionEvent) {
        return false;
    }

    public boolean onLayoutChild(CoordinatorLayout coordinatorLayout, View view, int i) {
        return false;
    }

    public boolean onMeasureChild(CoordinatorLayout coordinatorLayout, View view, int i, int i2, int i3) {
        return false;
    }

    public boolean onRequestFocus(CoordinatorLayout coordinatorLayout, View view, Rect rect, boolean z) {
        return false;
    }

    public boolean onRequestDisallow(View view) {
        return false;
    }

    public boolean onStartNested(CoordinatorLayout coordinatorLayout, View view, View view2, int i, int i2) {
        return false;
    }

    public void onStopNested(CoordinatorLayout coordinatorLayout, View view, View view2, int i) {
    }

    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, View view, View view2, int i, int i2, int[] consumed, int i3) {
    }

    /**
     * The default counts the i2 and i3 distances as used by adding them to what the array already
     * holds; with consumed {5, 0}, i2 10 and i3 -4 it leaves {15, -4}. The array needs at least
     * two entries.
     */
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, View view, int i, int i2, int i3, int[] consumed) {
        consumed[0] = consumed[0] + i2;
        consumed[1] = consumed[1] + i3;
    }

    public void onRestoreState(View view, Parcelable parcelable) {
    }

    /**
     * Returns the shared empty saved state instead of null, so a Parcelable is always available to
     * store.
     */
    public Parcelable onSaveState(View view) {
        return View.BaseSavedState.EMPTY_STATE;
    }

    public boolean canDrag(View view) {
        return false;
    }
}
