/*
 * Gives every w84 callback an empty body, so a subclass overrides only the events it needs and
 * every other call does nothing.
 */
package unnamed;

public abstract class EmptyListener implements w84 {
    @Override // unnamed.w84
    public void onStarted(y84 source) {
    }

    @Override // unnamed.w84
    public void onStopped() {
    }

    @Override // unnamed.w84
    public void onCancelled() {
    }

    @Override // unnamed.w84
    public void onFinished(y84 source) {
    }

    @Override // unnamed.w84
    public void onError(y84 source) {
    }
}
