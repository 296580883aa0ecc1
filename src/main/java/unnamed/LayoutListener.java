package unnamed;

import android.view.ViewTreeObserver;

import androidx.recyclerview.widget.RecyclerView;

import com.evnelio.sunny2.typhoon.TyphoonActivity;

/**
 * Waits for the typhoon list's first layout: then it shows the selected typhoon's page and lets
 * the postponed enter transition run. It listens only once.
 */
public final class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final RecyclerView recyclerView;
    public final TyphoonActivity activity;

    public LayoutListener(RecyclerView recyclerView, TyphoonActivity activity) {
        this.recyclerView = recyclerView;
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        int selected = activity.selectedIndex;
        if (selected >= 0 && selected < activity.typhoons.size()) {
            recyclerView.scrollToPosition(selected);
        }
        activity.supportStartPostponedEnterTransition();
    }
}
