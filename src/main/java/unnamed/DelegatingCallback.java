/*
 * Forwards each dispatch call, with its event and integer unchanged, to the DelegateDispatcher
 * fixed at construction.
 */
package unnamed;

public final class DelegatingCallback
implements Dispatcher {
    public final DelegateDispatcher delegate;

    public DelegatingCallback(DelegateDispatcher delegateDispatcher) {
        this.delegate = delegateDispatcher;
    }

    @Override
    public final void dispatch(DispatchEvent dispatchEvent, int n) {
        this.delegate.dispatch(dispatchEvent, n);
    }
}
