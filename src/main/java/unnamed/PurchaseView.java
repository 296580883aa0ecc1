package unnamed;

import android.app.Activity;

/**
 * A screen that shows the purchase state: GooglePurchaser starts the store's screens from its
 * activity and reports each purchase state that the store answers.
 */
public interface PurchaseView {
    Activity getHostActivity();

    void setPremiumState(boolean premium);
}
