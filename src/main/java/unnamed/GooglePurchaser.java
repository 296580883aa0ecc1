package unnamed;

import android.preference.PreferenceManager;
import android.util.Log;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PendingPurchasesParams;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.evnelio.sunny2.purchase.view.PurchaseActivity;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Google Play Billing for the one-time Pro product. After connecting it queries the product, then
 * the user's purchases, and reports to its view whether the store holds a purchase of Pro. With
 * no store the connection fails and nothing is reported, so the user stays unpaid.
 */
public final class GooglePurchaser implements BillingClientStateListener, PurchasesUpdatedListener {
    public static final String PRODUCT_ID = "pro";

    public final PurchaseView view;
    public final BillingClient billingClient;
    public MultiHolder listener;
    public boolean ready;
    public boolean loading;
    public Map productMap = Collections.emptyMap();

    public GooglePurchaser(PurchaseView view) {
        this.view = view;
        this.billingClient = BillingClient.newBuilder(view.getHostActivity())
                .setListener(this)
                .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
                .build();
    }

    /**
     * Connects to the store; the product query that follows tells the listener's activity, if
     * there is one, when the product is known.
     */
    public final void connect(MultiHolder listener) {
        this.listener = listener;
        billingClient.startConnection(this);
    }

    /** The periodic check: connects and reports the purchases that the store holds. */
    public final void checkPurchases(MultiHolder listener) {
        connect(listener);
    }

    @Override
    public final void onBillingSetupFinished(BillingResult billingResult) {
        if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
            logError("Billing Setup Error");
            if (listener != null) {
                PurchaseActivity activity = (PurchaseActivity) listener.delegate;
                activity.runOnUiThread(new PurchaseActivityRunnable(activity, (byte) 0));
            }
            return;
        }
        ready = true;
        QueryProductDetailsParams.Product product = QueryProductDetailsParams.Product.newBuilder()
                .setProductId(PRODUCT_ID)
                .setProductType(BillingClient.ProductType.INAPP)
                .build();
        QueryProductDetailsParams params = QueryProductDetailsParams.newBuilder()
                .setProductList(Collections.singletonList(product))
                .build();
        billingClient.queryProductDetailsAsync(params, new TaskHolder(this, listener, (byte) 1)::onProductsQueried);
    }

    @Override
    public final void onBillingServiceDisconnected() {
        ready = false;
    }

    public final void launchPurchaseFlow() {
        ProductDetails productDetails = (ProductDetails) productMap.get(PRODUCT_ID);
        if (productDetails == null) {
            logError("Product Not Found");
            return;
        }
        BillingFlowParams.ProductDetailsParams productParams = BillingFlowParams.ProductDetailsParams.newBuilder()
                .setProductDetails(productDetails)
                .build();
        BillingFlowParams params = BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(Collections.singletonList(productParams))
                .build();
        billingClient.launchBillingFlow(view.getHostActivity(), params);
    }

    /** The result of the purchase flow: a completed purchase makes the user pro. */
    @Override
    public final void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        int responseCode = billingResult.getResponseCode();
        if (responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
            if (handlePurchases(purchases)) {
                PreferenceManager.getDefaultSharedPreferences(view.getHostActivity()).edit().putBoolean("iab_premium", true).apply();
            }
        } else if (responseCode != BillingClient.BillingResponseCode.USER_CANCELED) {
            logError("Purchase Error");
        }
    }

    /**
     * Reports to the view whether the purchases hold a completed purchase of Pro; a pending one
     * does not count. Purchases not yet acknowledged are acknowledged.
     */
    public final boolean handlePurchases(List<Purchase> purchases) {
        boolean purchased = false;
        for (Purchase purchase : purchases) {
            if (purchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED || !purchase.getProducts().contains(PRODUCT_ID)) {
                continue;
            }
            purchased = true;
            if (!purchase.isAcknowledged()) {
                AcknowledgePurchaseParams params = AcknowledgePurchaseParams.newBuilder()
                        .setPurchaseToken(purchase.getPurchaseToken())
                        .build();
                billingClient.acknowledgePurchase(params, new PurchaseCallback(this));
            }
        }
        view.setPremiumState(purchased);
        return purchased;
    }

    public final void logError(String message) {
        Log.e("GooglePurchaser", message);
    }
}
