/*
 * Shows the stored ordering of content items in a vertical RecyclerView with an ItemTouchHelper
 * attached, plus a chip for each ChipOrder.all entry missing from that ordering. onCreate loads
 * the ordering through ChipOrder, submits it to a ChipItemAdapter whose listener is an
 * OrderChangeListener, and builds the chips. Nothing is written until the confirm menu item runs
 * saveOrder. saveOrder reads the adapter's current list and stores it as a comma-joined string
 * under main.content.ordering, so changes count only if they reach the adapter.
 */
package com.evnelio.sunny2.setting.rearrange;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.evnelio.sunny.R;

import java.util.ArrayList;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import androidx.activity.EdgeToEdge;
import androidx.core.view.ViewCompat;
import kotlin.collections.CollectionsKt;

import unnamed.BackPressedCallback;
import unnamed.ChipItem;
import unnamed.ChipItemAdapter;
import unnamed.ChipNameTransform;
import unnamed.ChipOrder;
import unnamed.ItemClickListener;
import unnamed.ItemTouchInitializer;
import unnamed.LoadingActivity;
import unnamed.OrderChangeListener;
import unnamed.TaskHolder;

public final class RearrangeActivity extends LoadingActivity
{
	public static final int REQUEST_NONE = 0;

	/**
	 * The ordering loaded at creation and submitted to the adapter; saveOrder reads the adapter,
	 * not this field.
	 */
	public List orderList;

	public ChipGroup chipGroup;
	public ChipItemAdapter itemAdapter;
	/**
	 * Built on the first getValue call, which happens in onCreate when the helper is attached to
	 * the list.
	 */
	public final Lazy touchHelperHolder = LazyKt.lazy(new ItemTouchInitializer((byte) 6));


	public final void addChip(ChipItem item)
	{
		Chip chip = new Chip(this, null);
		chip.setText(getString(item.labelRes));

		// Keeps the ChipItem on the view so it can be read back with getTag.
		chip.setTag(item);

		chip.setChipBackgroundColor(ColorStateList.valueOf(chip.getResources().getColor(R.color.notification_accent_color)));
		chip.setTextColor(0xFFFFFFFF);
		chip.setChipIcon(getDrawable(R.drawable.ic_baseline_add_24));
		chip.setOnClickListener(new ItemClickListener(this, (byte) 1));

		chipGroup.addView(chip);
	}

	public final void saveOrder()
	{
		// A limit of -1 means no truncation, so the "..." marker is never added; each item is
		// turned into text by ChipNameTransform and joined with commas, with no prefix or suffix.
		String value = CollectionsKt.joinToString(itemAdapter.getCurrentList(), ",", "", "", -1, "...", new ChipNameTransform((byte) 6));
		PreferenceManager.getDefaultSharedPreferences(this).edit().putString("main.content.ordering", value).apply();
	}

	@Override
	public final void onCreate(Bundle savedInstanceState)
	{
		// Called before super.onCreate and setContentView, so edge-to-edge drawing is in place
		// before the layout is set.
		EdgeToEdge.enable(this);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_rearrange_main);

		// Toolbar
		final Toolbar toolbar = findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);

		findViewById(R.id.btn_reset).setOnClickListener(new ItemClickListener(this, (byte) 0));

		chipGroup = (ChipGroup) findViewById(R.id.cg_items);
		final RecyclerView rv_main = findViewById(R.id.rv_main);

		// Loaded here for the adapter; a second, separate load below is used only to find the
		// missing items.
		orderList = ChipOrder.load(this);

		// Attach the drag helper to the list
		((ItemTouchHelper) touchHelperHolder.getValue()).attachToRecyclerView(rv_main);

		ChipItemAdapter adapter = new ChipItemAdapter(this);
		adapter.listener = new OrderChangeListener(adapter, this, (byte) 22);
		itemAdapter = adapter;

		// The adapter starts from the loaded ordering; later changes live in its current list.
		adapter.submitList(orderList);
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
		rv_main.setLayoutManager(linearLayoutManager);
		rv_main.setAdapter(itemAdapter);

		// Offer a chip for every item that is not in the current ordering
		List value = ChipOrder.load(this);
		// removeAll runs on a copy, not on ChipOrder.all itself; matching relies on
		// ChipItem equality.
		List<ChipItem> chipItemList = new ArrayList<>(ChipOrder.all);
		chipItemList.removeAll(value);

		for (ChipItem chipItem : chipItemList)
		{
			addChip(chipItem);
		}

		final View coordinatorLayout = findViewById(R.id.coordinator_layout);
		// Inset handling goes on the coordinator layout, with the toolbar passed to TaskHolder.
		ViewCompat.setOnApplyWindowInsetsListener(coordinatorLayout, new TaskHolder(toolbar, this, (byte) 10));

		// Back presses go to BackPressedCallback, tied to this activity's lifecycle.
		getOnBackPressedDispatcher().addCallback(this, new BackPressedCallback(this, (byte) 2));
	}

	@Override
	public final boolean onCreateOptionsMenu(Menu menu)
	{
		getMenuInflater().inflate(R.menu.rearrange, menu);
		return true;
	}

	@Override
	public final boolean onOptionsItemSelected(MenuItem item)
	{
		if (item.getItemId() == R.id.menu_confirm)
		{
			// This is the only place in the class that calls saveOrder; other exits leave the
			// stored ordering unchanged here.
			saveOrder();
			finish();
			return true;
		}
		else
		{
			return super.onOptionsItemSelected(item);
		}
	}
}
