/*
 * A coroutine context element that carries a ce0 delegate under the shared KEY. plus, minusKey and
 * get go through WidgetEventLogger helpers, and fold passes the element itself with the initial
 * value to the operation.
 */
package unnamed;

public final class ContextElement implements BaseErrorHandler {
    public final ce0 delegate;

    @Override
    public final ContextKey getKey() {
        return KEY;
    }

    @Override
    public final CoroutineHolder plus(CoroutineHolder context) {
        return WidgetEventLogger.w(this, context);
    }

    @Override
    public final BaseErrorHandler minusKey(ContextKey key) {
        return WidgetEventLogger.n(this, key);
    }

    @Override
    public final Object fold(SuspendFunction2 operation, Object initial) {
        return operation.invoke(initial, this);
    }

    @Override
    public final CoroutineHolder get(ContextKey key) {
        return WidgetEventLogger.v(this, key);
    }

    /**
     * One static key, so every instance is looked up under the same key.
     */
    public static final ab2 KEY = new ab2((byte) 18);

    public ContextElement(ce0 delegate) {
        this.delegate = delegate;
    }
}
