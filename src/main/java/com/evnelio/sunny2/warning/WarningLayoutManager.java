/*
 * Horizontal, non-reversed layout manager for the warning pages that also starts the activity's
 * postponed enter transition, only once, right after its first completed layout.
 */
package com.evnelio.sunny2.warning;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class WarningLayoutManager extends LinearLayoutManager {
    /**
     * onLayoutCompleted runs after every layout pass, so this flag keeps later passes from
     * starting the transition again.
     */
    public boolean transitionStarted;
    public final WarningActivity activity;

    public WarningLayoutManager(WarningActivity activity) {
        super(activity, HORIZONTAL, false);
        this.activity = activity;
    }

    // Starts the postponed enter transition after the first completed layout.
    @Override
    public final void onLayoutCompleted(RecyclerView.State state) {
        super.onLayoutCompleted(state);
        if (!this.transitionStarted) {
            this.transitionStarted = true;
            this.activity.supportStartPostponedEnterTransition();
        }
    }
}
