/*
 * Suspend-lambda base whose context is always the empty context; the constructor rejects any
 * non-null continuation running in another context.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public abstract class RestrictedSuspendLambda extends ContinuationBase {
    public RestrictedSuspendLambda(Continuation continuation) {
        super(continuation);
        if (continuation != null && continuation.getContext() != EmptyContext.INSTANCE) {
            Preconditions.fail("Coroutines with restricted suspension must have EmptyCoroutineContext");
            // Stops construction after a failed check even if fail returns.
            throw null;
        }
    }

    @Override
    public final CoroutineHolder getContext() {
        return EmptyContext.INSTANCE;
    }
}
