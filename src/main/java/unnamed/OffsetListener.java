/*
 * Sets the collapsing toolbar's title from how far the app bar has scrolled, and the app bar calls
 * onOffsetChanged on each change of its offset.
 */
package unnamed;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.evnelio.sunny2.main.MainActivity2;

/**
 * The home screen's title (the app name) shows only while the header is collapsed.
 */
public final class OffsetListener implements AppBarLayout.OnOffsetChangedListener {
    public final MainActivity2 activity;
    public final CollapsingToolbarLayout toolbarLayout;

    public OffsetListener(MainActivity2 activity, CollapsingToolbarLayout toolbarLayout) {
        this.activity = activity;
        this.toolbarLayout = toolbarLayout;
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // verticalOffset runs from 0 when the bar is fully expanded down to minus the total scroll
        // range when it is fully collapsed, so the sum is zero only at full collapse: a range of
        // 300 with offset -300 gives 0, while offset -299 gives 1 and keeps the blank title.
        boolean collapsed = appBarLayout.getTotalScrollRange() + verticalOffset == 0;
        toolbarLayout.setTitle(collapsed ? activity.appName : " ");
    }
}
