/*
 * Runs an upstream step with one of four behaviours picked by variant: a completion action, an
 * error handler, a retry loop, or a collect that stops quietly on its own abort signal. Each
 * branch casts handler to its own type, so variant and handler must match.
 */
package unnamed

import kotlin.coroutines.coroutineContext

class FlowOperator(
    private val upstream: FlowDelegate,
    private val handler: BaseListener2,
    private val variant: Byte
) : FlowDelegate {

    override suspend fun collect(value: FlowValue) {
        when (variant.toInt()) {
            // Runs the action after the upstream finished, passing the failure if there was one
            0 -> {
                val action = handler as FlowCollectorAction
                val failure = runCatching { upstream.collect(value) }.exceptionOrNull()
                if (failure != null) {
                    // The action sees the failure first, then the same exception is rethrown.
                    CompletionActions.invokeSafely(FlowFailure(failure), action, failure)
                    throw failure
                }
                // The scope is released whether the action succeeds or throws; on success the
                // action gets a null cause.
                val scope = CollectorScope(value, coroutineContext)
                runCatching { action.run(scope, null) }.getOrElse {
                    scope.release()
                    throw it
                }
                scope.release()
            }

            1 -> {
                // A null cause means upstream completed normally, so no handling runs.
                val cause = FlowEmitter.collectCatching(upstream, value) ?: return
                val listener = handler as ErrorHandler2
                listener.handle(value, cause)
            }

            // Re-collects the upstream as long as the predicate allows another attempt
            2 -> {
                val source = upstream as FlowSource
                // The first failure is checked with attempt 0, the next with 1, and so on.
                var attempt = 0L
                while (true) {
                    val cause = FlowEmitter.collectCatching(source, value) ?: break
                    val predicate = handler as ErrorPredicate
                    if (!predicate.shouldRetry(value, cause, attempt)) {
                        throw cause
                    }
                    attempt += 1
                }
            }

            else -> {
                val initiator = handler as FlowDispatcher
                val guard = GuardedFlowOperator(initiator, value, 0)
                try {
                    (upstream as ChannelFlowCollector).collect(guard)
                } catch (signal: GuardSignal) {
                    // Only swallow the abort raised by this collector
                    if (signal.owner !== guard) throw signal
                    ContextChecks.ensureActive(coroutineContext)
                }
            }
        }
    }
}
