/*
 * Shows warnings as horizontal pages that snap one at a time, with a tips list alongside them.
 * onCreate requires both the "warning_list" and "tips_list" extras and copies them into warnings
 * and tips. An optional "selected_warning" index sets the first position shown.
 * WarningLayoutManager resumes the postponed enter transition after its first completed layout,
 * and toolbar insets go to a TaskHolder listener. The home item acts as back.
 */
package com.evnelio.sunny2.warning;

import android.util.Log;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.evnelio.sunny.R;

import java.util.ArrayList;
import java.util.WeakHashMap;

import androidx.activity.EdgeToEdge;
import androidx.core.view.ViewCompat;
import unnamed.BaseActivity;
import unnamed.TaskHolder;
import unnamed.WarningAdapter;
import kotlin.jvm.internal.Intrinsics;

public final class WarningActivity extends BaseActivity {
    public static final int DEFAULT_INDEX;
    public final ArrayList warnings = new ArrayList<>();
    /**
     * Passed to the adapter together with warnings and the selected index.
     */
    public final ArrayList tips = new ArrayList<>();
    /**
     * -1 means no extra was given, and in that case no initial scroll is requested.
     */
    public int selectedWarning = -1;
    public RecyclerView recyclerView;

    static {
        DEFAULT_INDEX = 0;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        EdgeToEdge.enable(this);
        super.onCreate(bundle);
        this.setContentView(R.layout.activity_warning);
        this.supportPostponeEnterTransition();
        // Both lists are emptied before copying so each holds only the intent's data.
        this.warnings.clear();
        this.tips.clear();
        ArrayList warningList = this.getIntent().getParcelableArrayListExtra("warning_list");
        // Calling getClass throws NullPointerException when an extra is missing; the same check is
        // made for tips_list below.
        warningList.getClass();
        ArrayList tipsList = this.getIntent().getParcelableArrayListExtra("tips_list");
        tipsList.getClass();
        this.selectedWarning = this.getIntent().getIntExtra("selected_warning", -1);
        this.warnings.addAll(warningList);
        this.tips.addAll(tipsList);
        View view = this.findViewById(R.id.recycler_view);
        view.getClass();
        this.recyclerView = (RecyclerView) view;
        // The layout manager keeps this activity so it can start the transition postponed above.
        LinearLayoutManager manager = new WarningLayoutManager(this);
        int selected = this.selectedWarning;
        if (selected != -1) {
            // Called before the manager is attached, so the position is kept as pending and used
            // in the first layout, which then opens on the selected warning.
            manager.scrollToPosition(selected);
            Log.d("WarningActivity", String.valueOf(this.selectedWarning));
        }

        RecyclerView listView = this.recyclerView;
        if (listView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("rv");
            throw null;
        }
        listView.setLayoutManager(manager);
        listView = this.recyclerView;
        if (listView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("rv");
            throw null;
        }
        // The adapter gets the same selected index used for the initial scroll, which may be -1.
        listView.setAdapter(new WarningAdapter(this.warnings, this.tips, this.selectedWarning));
        // Snapping makes each fling settle on a single warning page.
        PagerSnapHelper helper = new PagerSnapHelper();
        listView = this.recyclerView;
        if (listView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("rv");
            throw null;
        }
        helper.attachToRecyclerView(listView);
        Toolbar warningToolbar = (Toolbar) this.findViewById(R.id.toolbar);
        this.setSupportActionBar(warningToolbar);
        View floatingHostView = this.findViewById(R.id.coordinator_layout);
        // Insets applied to the coordinator layout are handed to this listener together with the
        // toolbar and the activity.
        TaskHolder insetsListener = new TaskHolder(warningToolbar, this, (byte) 18);
        ViewCompat.setOnApplyWindowInsetsListener(floatingHostView, insetsListener);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        item.getClass();
        // Home goes through the back dispatcher, so it behaves like the system back action; any
        // other item falls through to the superclass.
        if (item.getItemId() == android.R.id.home) {
            this.getOnBackPressedDispatcher().onBackPressed();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }
}
