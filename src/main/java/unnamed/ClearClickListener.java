/*
 * Acts on a click according to kind; only kind 6 does anything, starting GooglePurchaser's
 * purchase flow for the purchase screen.
 */
package unnamed;

import android.view.View;

import com.evnelio.sunny2.purchase.view.PurchaseActivity;

/** Click listeners of several screens; kind picks the screen. 6: the purchase screen's buy button. */
public final class ClearClickListener implements View.OnClickListener {
    public final Object owner;
    public final byte kind;

    public ClearClickListener(Object owner, byte kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 6: {
                GooglePurchaser googlePurchaser = ((PurchaseActivity) owner).googlePurchaser;
                // A tap before the purchaser is ready does nothing, so the buy button has no
                // effect until then.
                if (googlePurchaser.ready) {
                    googlePurchaser.launchPurchaseFlow();
                }
                break;
            }
        }
    }
}
