/*
 * Shows the typhoons passed in the launching intent as horizontal pages that snap one at a time.
 * onCreate copies the "typhoon_data" list into typhoons, reads the optional "selected" index, and
 * hands both to a TyphoonAdapter that backs the RecyclerView. It then attaches a PagerSnapHelper
 * and a LayoutListener, shows a count in the toolbar title when there are several typhoons, and
 * routes window insets from the coordinator layout to a TaskHolder listener. The menu's refresh
 * item sets a flag on the adapter and rebinds every page, and the home item acts as back.
 */
package com.evnelio.sunny2.typhoon;

import android.os.Bundle;
import android.view.Menu;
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
import unnamed.LayoutListener;
import unnamed.TaskHolder;
import unnamed.TyphoonAdapter;
import kotlin.jvm.internal.Intrinsics;

public final class TyphoonActivity extends BaseActivity {
    public static final int DEFAULT_INDEX;
    /**
     * Filled from the intent in onCreate before the adapter is built, then passed to the adapter's
     * constructor.
     */
    public final ArrayList typhoons = new ArrayList<>();
    public RecyclerView recyclerView;
    /**
     * Stays -1 when the intent carries no "selected" extra, and that -1 is passed to the adapter
     * as is.
     */
    public int selectedIndex = -1;
    public TyphoonAdapter adapter;

    static {
        DEFAULT_INDEX = 0;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        EdgeToEdge.enable(this);
        super.onCreate(bundle);
        this.setContentView(R.layout.activity_typhoons);
        // Holds back the enter transition until supportStartPostponedEnterTransition is called for
        // this activity.
        this.supportPostponeEnterTransition();
        ArrayList data = this.getIntent().getParcelableArrayListExtra("typhoon_data");
        // Calling getClass on a missing extra throws NullPointerException, so onCreate fails
        // before typhoons or the adapter are touched.
        data.getClass();
        this.selectedIndex = this.getIntent().getIntExtra("selected", -1);
        // Clearing first makes typhoons hold exactly the intent's list, with no leftover entries.
        this.typhoons.clear();
        this.typhoons.addAll(data);
        this.adapter = new TyphoonAdapter(this.selectedIndex, this.typhoons);
        View view = this.findViewById(R.id.recycler_view);
        RecyclerView recyclerView = (RecyclerView) view;
        // The typhoons page sideways.
        recyclerView.setLayoutManager(new TyphoonLayoutManager(this, LinearLayoutManager.HORIZONTAL));
        TyphoonAdapter adapter = this.adapter;
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("customAdapter");
            throw null;
        }
        recyclerView.setAdapter(adapter);
        view.getClass();
        this.recyclerView = (RecyclerView) view;
        // Makes each fling settle on a single page instead of scrolling freely across several.
        PagerSnapHelper helper = new PagerSnapHelper();
        RecyclerView attached = this.recyclerView;
        if (attached == null) {
            Intrinsics.throwUninitializedPropertyAccessException("rv");
            throw null;
        }
        helper.attachToRecyclerView(attached);
        RecyclerView observed = this.recyclerView;
        if (observed == null) {
            Intrinsics.throwUninitializedPropertyAccessException("rv");
            throw null;
        }
        // Runs on every global layout of the RecyclerView, and the listener gets both the
        // RecyclerView and this activity.
        observed.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutListener(observed, this));
        Toolbar typhoonToolbar = (Toolbar) this.findViewById(R.id.toolbar);
        // With a single typhoon the toolbar title is left as it is; with 3, the multi-title string
        // is formatted with the count 3.
        if (this.typhoons.size() > 1) {
            typhoonToolbar.setTitle((CharSequence) this.getString(R.string.title_activity_typhoon_view_multi, Integer.valueOf(this.typhoons.size())));
        }

        this.setSupportActionBar(typhoonToolbar);
        View floatingHostView = this.findViewById(R.id.coordinator_layout);
        // Insets applied to the coordinator layout go to this listener, which holds the toolbar
        // and the activity.
        TaskHolder insetsListener = new TaskHolder(typhoonToolbar, this, (byte) 15);
        ViewCompat.setOnApplyWindowInsetsListener(floatingHostView, insetsListener);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        menu.getClass();
        // The menu is inflated before the superclass call so its items are in place when the
        // result is returned.
        this.getMenuInflater().inflate(R.menu.typhoon, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        item.getClass();
        int id = item.getItemId();
        // Any id other than home or refresh falls through to the superclass.
        if (id != android.R.id.home) {
            if (id == R.id.menu_refresh) {
                TyphoonAdapter adapter = this.adapter;
                if (adapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("customAdapter");
                    throw null;
                }

                // The flag is set before notifyDataSetChanged so the rebind of every item can see
                // it.
                adapter.refreshRequested = true;
                adapter.notifyDataSetChanged();
                return true;
            } else {
                return super.onOptionsItemSelected(item);
            }
        } else {
            // Home goes through the back dispatcher, so it behaves like the system back action.
            this.getOnBackPressedDispatcher().onBackPressed();
            return true;
        }
    }
}
