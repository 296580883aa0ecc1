/*
 * Switches a shared holder between a default options state and a loading state; starting also
 * marks the given value as loading.
 */
package unnamed;

public final class LoadingStateController extends StateCallback {
    public final MutableValue isLoading;
    public final MultiHolder stateHolder;

    public LoadingStateController(MutableValue isLoading, MultiHolder multiHolder) {
        this.isLoading = isLoading;
        this.stateHolder = multiHolder;
    }

    @Override
    public final void reset() {
        // Reset changes only the holder's state and leaves isLoading as it was.
        this.stateHolder.state = Utils.getDefaultOptions;
    }

    @Override
    public final void startLoading() {
        this.isLoading.setValue(Boolean.TRUE);
        LoadingState loadingState = new LoadingState(true);
        this.stateHolder.state = loadingState;
    }
}
