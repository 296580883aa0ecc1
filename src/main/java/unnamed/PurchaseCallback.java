/*
 * Receives the billing client's answer to an acknowledge request made through GooglePurchaser; an
 * OK response does nothing, and any other code is only logged through the purchaser.
 */
package unnamed;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;

/** The answer to acknowledging a purchase; the store refunds purchases left unacknowledged. */
public final class PurchaseCallback implements AcknowledgePurchaseResponseListener {
    public final GooglePurchaser purchaser;

    public PurchaseCallback(GooglePurchaser purchaser) {
        this.purchaser = purchaser;
    }

    @Override
    public final void onAcknowledgePurchaseResponse(BillingResult billingResult) {
        // There is no retry here, and a failed acknowledge changes no purchaser state.
        if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
            purchaser.logError("Acknowledge Purchase Error");
        }
    }
}
