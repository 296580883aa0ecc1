/*
 * Runnable that, depending on a mode fixed at construction, either promotes a RecordHolder's
 * pending value to current (mode 0) or clears its pending value (any other mode).
 */
package unnamed;

import java.util.Objects;

public final class SwapRunnable implements Runnable {
    public final byte mode;
    public final RecordHolder target;

    public SwapRunnable(RecordHolder target, byte mode) {
        this.mode = mode;
        switch (mode) {
            case 1:
                // Both branches require a non-null target and fail fast with NullPointerException.
                Objects.requireNonNull(target);
                this.target = target;
                break;
            default:
                Objects.requireNonNull(target);
                this.target = target;
                break;
        }
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                this.target.current = this.target.pending;
                break;
            default:
                this.target.pending = null;
                break;
        }
    }
}
