package unnamed;

import com.evnelio.sunny2.purchase.view.PurchaseActivity;

/** Shows a purchase state that the store reported, on the UI thread. */
public final class ProStatusRunnable implements Runnable {
    public final PurchaseActivity activity;
    public final boolean isPurchased;

    public ProStatusRunnable(PurchaseActivity activity, boolean isPurchased) {
        this.activity = activity;
        this.isPurchased = isPurchased;
    }

    @Override
    public final void run() {
        activity.updatePurchaseView(isPurchased);
    }
}
