/*
 * Shows the pro-upgrade purchase screen and keeps its text, buy button, discount note and menu in
 * step with whether the user already owns the upgrade. onCreate wires the views, creates a
 * GooglePurchaser and a TaggedHolder, starts a connection only when DisplayUtils.canRefresh allows
 * it, and draws the screen once from the stored premium flag. Later state reports arrive through
 * setPremiumState, which passes them to the UI thread via ProStatusRunnable. updatePurchaseView
 * ends by invalidating the menu, so onCreateOptionsMenu re-reads googlePurchaser.ready and the
 * premium flag after every view change.
 */
package com.evnelio.sunny2.purchase.view;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.evnelio.sunny.R;

import java.util.regex.Pattern;

import androidx.core.view.ViewCompat;
import unnamed.ClearClickListener;
import unnamed.DisplayUtils;
import unnamed.GooglePurchaser;
import unnamed.LoadingActivity;
import unnamed.MultiHolder;
import unnamed.ProStatusRunnable;
import unnamed.PurchaseView;
import unnamed.TaggedHolder;
import unnamed.TaskHolder;
import unnamed.ViewUtils;

public final class PurchaseActivity extends LoadingActivity implements PurchaseView
{
	public static final int REQUEST_NONE = 0;

	public Button buyProButton;
	public TextView buyProContentView;
	public TextView discountView;

	public ProgressBar progressBar;

	public GooglePurchaser googlePurchaser;
	public TaggedHolder prefsWrapper;

	public String price = "HKD$ 44.0.01";


	@Override
	public final void setPremiumState(boolean isPurchased)
	{
		// Posted through runOnUiThread so the views are changed on the UI thread, whichever thread
		// reports the state.
		runOnUiThread(new ProStatusRunnable(this, isPurchased));
	}

	public final void updatePurchaseView(boolean isPurchased)
	{
		if (isPurchased)
		{
			buyProContentView.setText(R.string.buy_pro_already_purchased);
			ViewUtils.setGone(buyProButton, true);
			ViewUtils.setGone(discountView, true);
		}
		else
		{
			String unformattedText = getString(R.string.buy_pro_content);
			// The price is wrapped in parentheses and put into the content string's format slot,
			// and the result is parsed as HTML.
			String html = String.format(unformattedText, " (" + price + ")");
			buyProContentView.setText(Html.fromHtml(html));

			ViewUtils.setGone(buyProButton, false);

			// Prices starting with "HK" skip the discount check entirely.
			if (!price.startsWith("HK"))
			{
				// Strip currency letters and "$" to read the numeric price; fall back to 44 when unparsable
				Pattern pattern = Pattern.compile("[a-zA-Z\\$]*");
				String numericPrice = pattern.matcher(price).replaceAll("");
				double itemPrice = 44.0;
				try
				{
					itemPrice = Double.valueOf(numericPrice).doubleValue();
				} catch (Exception e)
				{
				}
				// The discount is measured against 44. For "USD$ 30.0" the regex leaves " 30.0",
				// Double.valueOf ignores the space and gives 30.0, the rate is 14/44 ≈ 0.318, and
				// the note shows 31 after truncation. An unparsable price keeps 44 and gives a
				// rate of 0.
				double discountRate = (44.0 - itemPrice) / 44.0;

				if (discountRate > 0.2)
				{
					ViewUtils.setGone(discountView, false);
					String discountText = getString(R.string.buy_pro_discounting);
					discountView.setText(String.format(discountText, (int) (discountRate * 100.0)));
				}
			}
		}

		// Rebuilds the options menu so the buy item's visibility follows the new state.
		invalidateOptionsMenu();
	}

	@Override
	public final void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_purchase);

		// Toolbar
		final Toolbar toolbar = findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		final View coordinatorLayout = findViewById(R.id.coordinator_layout);
		ViewCompat.setOnApplyWindowInsetsListener(coordinatorLayout, new TaskHolder(toolbar, this, (byte) 8));

		// Widgets
		buyProButton = findViewById(R.id.btn_buy_pro);
		buyProContentView = findViewById(R.id.tv_buy_pro_content);
		discountView = findViewById(R.id.tv_buy_pro_discount);
		progressBar = findViewById(R.id.pb);

		googlePurchaser = new GooglePurchaser(this);
		prefsWrapper = new TaggedHolder(this, (byte) 18);

		// A connection is started only when canRefresh returns true; otherwise the user gets a
		// long toast and no connection is made.
		if (DisplayUtils.canRefresh(this))
		{
			progressBar.setVisibility(View.VISIBLE);
			googlePurchaser.connect(new MultiHolder(this));
		} else
		{
			Toast.makeText(this, getString(R.string.msg_network_unavailable), Toast.LENGTH_LONG).show();
		}

		// Draws from the stored premium flag immediately, before any connection result arrives.
		updatePurchaseView(prefsWrapper.isPremium());

		buyProButton.setOnClickListener(new ClearClickListener(this, (byte) 6));
	}

	@Override
	public final boolean onCreateOptionsMenu(Menu menu)
	{
		getMenuInflater().inflate(R.menu.purchase, menu);

		MenuItem menuBuyPro = menu.findItem(R.id.menu_buy_pro);
		// The item is shown only when the purchaser is ready and the user is not already premium.
		if (menuBuyPro != null)
			menuBuyPro.setVisible(googlePurchaser.ready && !prefsWrapper.isPremium());

		super.onCreateOptionsMenu(menu);
		return true;
	}

	@Override
	public final void onDestroy()
	{
		super.onDestroy();
	}

	@Override
	public final boolean onOptionsItemSelected(MenuItem item)
	{
		switch (item.getItemId())
		{
			case R.id.menu_buy_pro:
				// Ignored until the purchaser is ready.
				if (googlePurchaser.ready)
					googlePurchaser.launchPurchaseFlow();
				break;

			case R.id.menu_never_autoshow_purchase:
				((SharedPreferences) prefsWrapper.field).edit().putInt("pref_startup_count", -100).apply();
				finish();
				break;

			case android.R.id.home:
				finish();
				break;
		}

		// Every case, handled or not, still passes through to the superclass and returns its
		// result.
		return super.onOptionsItemSelected(item);
	}


	@Override
	public final Activity getHostActivity()
	{
		return this;
	}
}
