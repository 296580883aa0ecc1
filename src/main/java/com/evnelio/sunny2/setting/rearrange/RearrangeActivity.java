package com.evnelio.sunny2.setting.rearrange;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.GestureDetector;
import android.view.Menu;
import android.view.MenuItem;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.evnelio.sunny.R;

import java.util.ArrayList;
import java.util.List;

import androidx.activity.EdgeToEdge;
import androidx.core.view.ViewCompat;
import kotlin.collections.CollectionsKt;
import unnamed.BackPressedCallback;
import unnamed.ChipItem;
import unnamed.ChipItemAdapter;
import unnamed.ChipNameTransform;
import unnamed.ChipOrder;
import unnamed.CollectionUtils;
import unnamed.GestureCallback;
import unnamed.GestureDetectorHelper;
import unnamed.ItemClickListener;
import unnamed.ItemTouchCallback;
import unnamed.ItemTouchInitializer;
import unnamed.LazyValue;
import unnamed.LoadingView;
import unnamed.OrderChangeListener;
import unnamed.SwipeAnimation;
import unnamed.TaskHolder;
import unnamed.TouchListener;

public final class RearrangeActivity extends LoadingView
{
	public static final int REQUEST_NONE = 0;

	public List orderList;

	public ChipGroup chipGroup;
	public ChipItemAdapter itemAdapter;
	public final LazyValue touchHelperHolder = new LazyValue(new ItemTouchInitializer((byte) 6));


	/**
	 * Each chip carries its item as the view tag, so the item can be read back from the view.
	 */
	public final void addChip(ChipItem item)
	{
		Chip chip = new Chip(this, null);
		chip.setText(getString(item.labelRes));

		chip.setTag(item);

		chip.setChipBackgroundColor(ColorStateList.valueOf(chip.getResources().getColor(R.color.notification_accent_color)));
		chip.setTextColor(0xFFFFFFFF);
		chip.setChipIcon(getDrawable(R.drawable.ic_baseline_add_24));
		chip.setOnClickListener(new ItemClickListener(this, (byte) 1));

		chipGroup.addView(chip);
	}

	/**
	 * Saves the adapter's current list, which reflects drags, not the orderList loaded at start.
	 * An empty list is stored as an empty string.
	 */
	public final void saveOrder()
	{
		String value = CollectionsKt.joinToString(itemAdapter.differ.currentList, ",", "", "", -1, "...", new ChipNameTransform((byte) 6));
		PreferenceManager.getDefaultSharedPreferences(this).edit().putString("main.content.ordering", value).apply();
	}

	@Override
	public final void onCreate(Bundle savedInstanceState)
	{
		EdgeToEdge.enable(this);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_rearrange_main);

		// Toolbar
		final Toolbar toolbar = findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);

		findViewById(R.id.btn_reset).setOnClickListener(new ItemClickListener(this, (byte) 0));

		View viewById = findViewById(R.id.cg_items);
		chipGroup = (ChipGroup) viewById;
		final RecyclerView rv_main = findViewById(R.id.rv_main);

		orderList = ChipOrder.load(this);

		// Attach the drag helper to the list, detaching it from any previously attached list first
		ItemTouchCallback touchHelper = (ItemTouchCallback) touchHelperHolder.getValue();
		TouchListener touchListener = touchHelper.touchListener;
		RecyclerView attachedView = touchHelper.recyclerView;
		// Attaching to the same list again is a no-op, so the helper is never registered twice.
		if (attachedView != rv_main)
		{
			if (attachedView != null)
			{
				ArrayList recoverAnimations = touchHelper.recoverAnimations;
				// Detaching must undo every registration made on attach: the decoration, the touch
				// listener and the child-attach listener.
				attachedView.removeItemDecoration(touchHelper);
				RecyclerView oldView = touchHelper.recyclerView;
				oldView.mOnItemTouchListeners.remove(touchListener);
				// If the old list is still routing a gesture to this listener, that routing is
				// dropped too.
				if (oldView.mInterceptingOnItemTouchListener == touchListener)
				{
					oldView.mInterceptingOnItemTouchListener = null;
				}
				ArrayList attachListeners = touchHelper.recyclerView.mOnChildAttachStateListeners;
				if (attachListeners != null)
				{
					attachListeners.remove(touchHelper);
				}
				for (int i = recoverAnimations.size() - 1; i >= 0; i--)
				{
					SwipeAnimation animation = (SwipeAnimation) recoverAnimations.get(0);
					// Pending recover animations are cancelled and their views reset, so none
					// finish against the detached list.
					animation.animator.cancel();
					touchHelper.callback.clearView(touchHelper.recyclerView, animation.viewHolder);
				}
				recoverAnimations.clear();
				touchHelper.overdrawChild = null;
				VelocityTracker velocityTracker = touchHelper.velocityTracker;
				if (velocityTracker != null)
				{
					// A recycled tracker must not be used again, hence the null.
					velocityTracker.recycle();
					touchHelper.velocityTracker = null;
				}
				GestureCallback gestureCallback = touchHelper.gestureCallback;
				if (gestureCallback != null)
				{
					// Disabling the old gesture callback stops a detector still holding it from
					// acting.
					gestureCallback.enabled = false;
					touchHelper.gestureCallback = null;
				}
				if (touchHelper.gestureDetector != null)
				{
					touchHelper.gestureDetector = null;
				}
			}
			touchHelper.recyclerView = rv_main;
			if (rv_main != null)
			{
				Resources resources = rv_main.getResources();
				// Swipe thresholds and touch slop come from the new list's resources and context.
				touchHelper.swipeEscapeVelocity = resources.getDimension(R.dimen.item_touch_helper_swipe_escape_velocity);
				touchHelper.maxSwipeVelocity = resources.getDimension(R.dimen.item_touch_helper_swipe_escape_max_velocity);
				touchHelper.touchSlop = ViewConfiguration.get(touchHelper.recyclerView.getContext()).getScaledTouchSlop();
				touchHelper.recyclerView.addItemDecoration(touchHelper);
				touchHelper.recyclerView.mOnItemTouchListeners.add(touchListener);
				RecyclerView newView = touchHelper.recyclerView;
				ArrayList attachListeners = newView.mOnChildAttachStateListeners;
				// The list of child-attach listeners is created lazily, so it may still be null.
				if (attachListeners == null)
				{
					attachListeners = new ArrayList<>();
					newView.mOnChildAttachStateListeners = attachListeners;
				}
				attachListeners.add(touchHelper);
				touchHelper.gestureCallback = new GestureCallback(touchHelper);
				Context context = touchHelper.recyclerView.getContext();
				GestureCallback detectorListener = touchHelper.gestureCallback;
				GestureDetectorHelper detectorHelper = new GestureDetectorHelper();
				detectorHelper.detector = new GestureDetector(context, detectorListener, null);
				touchHelper.gestureDetector = detectorHelper;
			}
		}

		ChipItemAdapter adapter = new ChipItemAdapter(this);
		adapter.listener = new OrderChangeListener(adapter, this, (byte) 22);
		itemAdapter = adapter;

		// The adapter must exist before the list is submitted and attached to the RecyclerView.
		adapter.differ.submitList(orderList);
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(1);
		rv_main.setLayoutManager(linearLayoutManager);
		rv_main.setAdapter(itemAdapter);

		// Offer a chip for every item that is not in the current ordering
		List value = ChipOrder.load(this);
		// removeAll runs on the list from copyOf, not on ChipOrder.all itself; matching relies on
		// ChipItem equality.
		List<ChipItem> chipItemList = CollectionUtils.copyOf(ChipOrder.all);
		chipItemList.removeAll(value);

		for (ChipItem chipItem : chipItemList)
		{
			addChip(chipItem);
		}

		final View coordinatorLayout = findViewById(R.id.coordinator_layout);
		ViewCompat.setOnApplyWindowInsetsListener(coordinatorLayout, new TaskHolder(toolbar, this, (byte) 10));

		// Back presses go to a dedicated callback. Only the confirm menu item saves the order.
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
			// The order is saved before finishing, so it persists when the screen closes.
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
