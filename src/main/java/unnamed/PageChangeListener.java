/*
 * Relays ViewPager2 page callbacks in one of two modes fixed by kind at construction. In mode 0 it
 * calls c() once scrolling goes idle, and on selection it stores a new position in the pager's t
 * field before calling J.N(). Other modes ignore scroll state and only move focus when a page is
 * selected.
 */
package unnamed;

import androidx.viewpager2.widget.ViewPager2;

public final class PageChangeListener extends PageChangeCallback {
    // 0 keeps the pager's current item in sync, any other value clears focus on page change
    public final byte kind;

    public final ViewPager2 viewPager;

    public PageChangeListener(ViewPager2 viewPager2, byte kind) {
        this.kind = kind;
        this.viewPager = viewPager2;
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
        switch (this.kind) {
            case 0:
                // State 0 is ViewPager2.SCROLL_STATE_IDLE, so dragging and settling states do
                // nothing.
                if (state == 0) {
                    this.viewPager.c();
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override
    public final void onPageSelected(int position) {
        switch (this.kind) {
            case 0:
                ViewPager2 viewPager2 = this.viewPager;
                // Reselecting the page already stored in t skips J.N().
                if (viewPager2.t != position) {
                    viewPager2.t = position;
                    viewPager2.J.N();
                    return;
                }
                return;
            default:
                ViewPager2 pager = this.viewPager;
                pager.clearFocus();
                // If focus is still inside the pager after clearFocus, it is passed to z with
                // direction 2 (View.FOCUS_FORWARD).
                if (pager.hasFocus()) {
                    pager.z.requestFocus(2);
                    return;
                }
                return;
        }
    }
}
