/*
 * Finishes the rearrange activity when back is pressed, as long as this callback is registered and
 * enabled.
 */
package unnamed;

import androidx.activity.OnBackPressedCallback;

import com.evnelio.sunny2.setting.rearrange.RearrangeActivity;

/** Back leaves the rearrange screen without storing the order. */
public final class BackPressedCallback extends OnBackPressedCallback {
    public final RearrangeActivity activity;
    public final byte kind;

    public BackPressedCallback(RearrangeActivity activity, byte kind) {
        // True makes the callback enabled from the start, so it intercepts back as soon as it is
        // added.
        super(true);
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void handleOnBackPressed() {
        activity.finish();
    }
}
