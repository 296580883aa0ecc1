/*
 * Failure handler that tags each failure with a description of its scope and delegates, then
 * passes it to the handler stored under HandlerKey.KEY in the delegates' parent context.
 */
package unnamed;

public final class HandlerDelegate extends ContextElementBase implements FailureHandler {
    public final TaskScope scope;
    public final HandlerChain delegates;

    public HandlerDelegate(TaskScope scope, HandlerChain delegates) {
        super(HandlerKey.KEY);
        this.scope = scope;
        this.delegates = delegates;
    }

    @Override
    public final void handleFailure(ExecutionContext context, Throwable th) throws Throwable {
        // The scope description is attached before any delegation, so it stays on the throwable
        // whichever path follows.
        Throwables.attachContext(th, new ScopeDescriber(this.scope, this.delegates, (byte) 5));
        HandlerKey key = HandlerKey.KEY;
        FailureHandler handler = (FailureHandler) this.delegates.parentContext.get(key);
        // If the parent context has no handler, the throwable is rethrown to the caller.
        if (handler == null) {
            throw th;
        }
        handler.handleFailure(context, th);
    }
}
