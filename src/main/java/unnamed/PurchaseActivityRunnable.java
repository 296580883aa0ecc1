package unnamed;

import android.view.View;
import android.widget.Toast;

import com.android.billingclient.api.ProductDetails;
import com.evnelio.sunny.R;
import com.evnelio.sunny2.purchase.view.PurchaseActivity;

/**
 * Ends the purchase screen's connecting state: mode 0 when the store has nothing to sell (or no
 * store is there), mode 1 when the product is known, whose price then goes into the text.
 */
public final class PurchaseActivityRunnable implements Runnable {
    public final PurchaseActivity activity;
    public final byte mode;

    public PurchaseActivityRunnable(PurchaseActivity activity, byte mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public final void run() {
        activity.progressBar.setVisibility(View.GONE);
        if (mode == 0) {
            Toast.makeText(activity, activity.getString(R.string.msg_store_unavailable), Toast.LENGTH_LONG).show();
            return;
        }
        ProductDetails productDetails = (ProductDetails) activity.googlePurchaser.productMap.get(GooglePurchaser.PRODUCT_ID);
        if (productDetails != null && productDetails.getOneTimePurchaseOfferDetails() != null) {
            activity.price = productDetails.getOneTimePurchaseOfferDetails().getFormattedPrice();
        }
        activity.updatePurchaseView(activity.prefsWrapper.isPremium());
    }
}
