/*
 * Drives PurchaseActivity under Robolectric, where no Play Store is reachable, and checks the pro
 * upsell. It covers the price text, the discount label, what the billing listener does with a
 * reported purchase, and the menu item that turns off the automatic upsell. Each test opens a
 * fresh activity through open(). Purchase results are fed straight into the activity's
 * googlePurchaser, as the billing client would deliver them. The pro flag is read back from the
 * iab_premium default preference.
 */
package com.evnelio.sunny2.purchase.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.evnelio.sunny.R;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PurchaseActivityTest {
    /**
     * Idles the main looper after setup, so anything posted during creation has run before the
     * test reads the screen.
     */
    private PurchaseActivity open() {
        PurchaseActivity activity = Robolectric.buildActivity(PurchaseActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void withoutStoreTheScreenOffersProButStaysUnpaid() {
        PurchaseActivity activity = open();

        String content = ((TextView) activity.findViewById(R.id.tv_buy_pro_content)).getText().toString();
        // The text is passed as the message, so a failed prefix check prints the whole string.
        assertTrue(content, content.startsWith("Pro (HKD$ 44.0.01) unlocks"));
        assertEquals("Google Play Store unavailable", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, activity.findViewById(R.id.pb).getVisibility());
        RoboMenu menu = new RoboMenu(activity);
        activity.onCreateOptionsMenu(menu);
        assertFalse(menu.findItem(R.id.menu_buy_pro).isVisible());
        // The buy button is clicked with no store connected, and the pro flag must still be false
        // afterwards.
        activity.findViewById(R.id.btn_buy_pro).performClick();
        assertFalse(PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("iab_premium", false));
    }

    @Test
    public void discountShowsOnlyForAForeignPriceMoreThanAFifthBelowTheReference() {
        PurchaseActivity activity = open();
        TextView discount = activity.findViewById(R.id.tv_buy_pro_discount);

        // price is set directly and updatePurchaseView(false) is run again, so each case checks
        // the discount label without a store. A USD$ price of 30 shows the label with 31% off, 40
        // hides it, and an HK$ price of 20 hides it too.
        activity.price = "USD$ 30";
        activity.updatePurchaseView(false);
        assertEquals(View.VISIBLE, discount.getVisibility());
        assertEquals("31% off", discount.getText().toString());

        // The label is reset to GONE first, so the check below shows only that this price does not
        // turn the label on.
        discount.setVisibility(View.GONE);
        activity.price = "USD$ 40";
        activity.updatePurchaseView(false);
        assertEquals(View.GONE, discount.getVisibility());

        activity.price = "HK$ 20";
        activity.updatePurchaseView(false);
        assertEquals(View.GONE, discount.getVisibility());
    }

    /**
     * Builds a billing Purchase from its JSON form. Only purchaseState varies, and the billing
     * library derives getPurchaseState from that field.
     */
    private static Purchase purchase(int state) throws Exception {
        return new Purchase("{\"orderId\":\"GPA.1\",\"productId\":\"pro\",\"purchaseState\":" + state
                + ",\"purchaseToken\":\"token\",\"acknowledged\":false}", "signature");
    }

    @Test
    public void onlyACompletedPurchaseReportedByTheStoreMakesTheUserPro() throws Exception {
        PurchaseActivity activity = open();
        BillingResult ok = BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build();
        TextView content = activity.findViewById(R.id.tv_buy_pro_content);

        // A purchase whose JSON state is 4, which the billing library reads as pending, must leave
        // the user unpaid with the buy button shown. The same purchase in state 0 must then set
        // the pro flag, show the already-purchased text and hide the button.
        activity.googlePurchaser.onPurchasesUpdated(ok, Collections.singletonList(purchase(4)));
        // The listener's effects are checked only after the main looper runs, so any UI work it
        // posts has landed.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("iab_premium", false));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_buy_pro).getVisibility());

        activity.googlePurchaser.onPurchasesUpdated(ok, Collections.singletonList(purchase(0)));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("iab_premium", false));
        assertEquals(activity.getString(R.string.buy_pro_already_purchased), content.getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.btn_buy_pro).getVisibility());
    }

    @Test
    public void neverItemStopsTheUpsell() {
        PurchaseActivity activity = open();

        activity.onOptionsItemSelected(new RoboMenuItem(R.id.menu_never_autoshow_purchase));

        // The never-autoshow item must store -100 as the startup count in the app-wide default
        // preferences and close the screen.
        assertEquals(-100, PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .getInt("pref_startup_count", 0));
        assertTrue(activity.isFinishing());
    }
}
