/*
 * Adjusts a view's accessibility behaviour according to a scrollMode byte fixed at construction,
 * which every override switches on. Modes 0 and 2 drop collection info, mode 1 marks the node
 * unscrollable, and unlisted values hide it. Mode 3 treats the view as a NestedScrollView, reports
 * it under the ScrollView class name, and both advertises and performs page-sized vertical scrolls
 * bounded by its scroll range.
 */
package unnamed;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.ScrollView;

import androidx.core.widget.NestedScrollView;

public final class ScrollViewAccessibilityDelegate extends BaseAccessibilityDelegate {
    public final byte scrollMode;

    public ScrollViewAccessibilityDelegate(byte scrollMode) {
        super();
        this.scrollMode = scrollMode;
    }

    @Override
    public final void requestSendEvent(View view, AccessibilityEvent event) {
        switch (this.scrollMode) {
            case 3:
                super.requestSendEvent(view, event);
                // Mode 3 casts without checking, so a view that is not a NestedScrollView throws
                // ClassCastException.
                NestedScrollView scrollView = (NestedScrollView) view;
                event.setClassName(ScrollView.class.getName());
                boolean scrollable = scrollView.getScrollRange() > 0;
                event.setScrollable(scrollable);
                event.setScrollX(scrollView.getScrollX());
                event.setScrollY(scrollView.getScrollY());
                event.setMaxScrollX(scrollView.getScrollX());
                event.setMaxScrollY(scrollView.getScrollRange());
                break;
            default:
                super.requestSendEvent(view, event);
                break;
        }
    }

    @Override
    public final void initializeNodeInfo(View view, NodeInfoWrapper nodeWrapper) {
        View.AccessibilityDelegate viewDelegate;
        // Every branch first lets the base delegate fill the node, so the changes made after it
        // override those defaults.
        viewDelegate = this.originalDelegate;

        switch (this.scrollMode) {
            case 0:
                viewDelegate.onInitializeAccessibilityNodeInfo(view, nodeWrapper.info);
                nodeWrapper.setCollectionInfo(null);
                break;
            case 1:
                viewDelegate.onInitializeAccessibilityNodeInfo(view, nodeWrapper.info);
                nodeWrapper.setScrollable(false);
                break;
            case 2:
                viewDelegate.onInitializeAccessibilityNodeInfo(view, nodeWrapper.info);
                nodeWrapper.setCollectionInfo(null);
                break;
            case 3:
                viewDelegate.onInitializeAccessibilityNodeInfo(view, nodeWrapper.info);
                NestedScrollView scrollView;
                scrollView = (NestedScrollView) view;
                nodeWrapper.setClassName(ScrollView.class.getName());
                // Actions appear only for an enabled view whose range is above 0; e.g. range 500
                // at scrollY 0 offers only forward and down, and at scrollY 500 only backward and
                // up.
                if (scrollView.isEnabled()) {
                    int scrollRange = scrollView.getScrollRange();
                    if (scrollRange > 0) {
                        nodeWrapper.setScrollable(true);
                        if (scrollView.getScrollY() > 0) {
                            nodeWrapper.addAction(NodeAction.SCROLL_BACKWARD);
                            nodeWrapper.addAction(NodeAction.SCROLL_UP);
                        }
                        if (scrollView.getScrollY() < scrollRange) {
                            nodeWrapper.addAction(NodeAction.SCROLL_FORWARD);
                            nodeWrapper.addAction(NodeAction.SCROLL_DOWN);
                        }
                    }
                }
                break;
            default:
                AccessibilityNodeInfo node;
                // Unlisted modes keep the view's default info but hide the node from accessibility
                // services.
                node = nodeWrapper.info;
                viewDelegate.onInitializeAccessibilityNodeInfo(view, node);
                node.setVisibleToUser(false);
                break;
        }
    }

    @Override
    public final boolean performScrollAction(View view, int action, Bundle args) {
        switch (this.scrollMode) {
            case 3: {
                // The base handling wins, and the custom page scroll runs only when the base
                // reports the action unhandled.
                if (super.performScrollAction(view, action, args)) {
                    return true;
                }
                NestedScrollView scrollView = (NestedScrollView) view;
                if (!scrollView.isEnabled()) {
                    return false;
                }
                int height = scrollView.getHeight();
                Rect rect = new Rect();
                // With no transform and some part on screen, the clipped visible height replaces
                // the full height, so one page matches what the user actually sees.
                if (scrollView.getMatrix().isIdentity() && scrollView.getGlobalVisibleRect(rect)) {
                    height = rect.height();
                }
                // 4096 and 8192 are the platform scroll-forward and scroll-backward action ids;
                // forward, like scroll-down, falls through to the downward code below, while any
                // other action returns false.
                if (action != 4096) {
                    if (action == 8192 || action == android.R.id.accessibilityActionScrollUp) {
                        int viewportHeight = height - scrollView.getPaddingBottom() - scrollView.getPaddingTop();
                        // Backward page, clamped at the top: height 1000 with paddings 20 and 30
                        // gives a 950 viewport, so scrollY 400 targets max(-550, 0) = 0.
                        int targetScrollY = Math.max(scrollView.getScrollY() - viewportHeight, 0);
                        if (targetScrollY != scrollView.getScrollY()) {
                            // The arguments are the offsets from the current position to x 0 and
                            // the target y, here -400 vertically.
                            scrollView.u(0 - scrollView.getScrollX(), true, targetScrollY - scrollView.getScrollY());
                            return true;
                        }
                        return false;
                    }
                    if (action != android.R.id.accessibilityActionScrollDown) {
                        return false;
                    }
                }
                int viewportHeight = height - scrollView.getPaddingBottom() - scrollView.getPaddingTop();
                // Forward page, clamped at the range: a 950 viewport at scrollY 400 with range
                // 1000 targets min(1350, 1000) = 1000, a delta of 600.
                int targetScrollY = Math.min(scrollView.getScrollY() + viewportHeight, scrollView.getScrollRange());
                if (targetScrollY != scrollView.getScrollY()) {
                    scrollView.u(0 - scrollView.getScrollX(), true, targetScrollY - scrollView.getScrollY());
                    return true;
                }
                return false;
            }
            default:
                return super.performScrollAction(view, action, args);
        }
    }
}
