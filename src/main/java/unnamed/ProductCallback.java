/*
 * Receives the billing client's answer to the purchase query for GooglePurchaser: it clears the
 * purchaser's loading flag, then either logs an error or passes the purchase list on to
 * handlePurchases.
 */
package unnamed;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;

import java.util.List;

/** The answer to the purchase query that follows the product query. */
public final class ProductCallback implements PurchasesResponseListener {
    public final GooglePurchaser purchaser;

    public ProductCallback(GooglePurchaser purchaser) {
        this.purchaser = purchaser;
    }

    @Override
    public final void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchases) {
        // Cleared before the response code is checked, so a failed query also ends the loading
        // state.
        purchaser.loading = false;
        if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
            purchaser.logError("Query Purchases Error");
            return;
        }
        purchaser.handlePurchases(purchases);
    }
}
