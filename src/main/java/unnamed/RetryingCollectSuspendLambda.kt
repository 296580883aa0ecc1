/*
 * Holds two pointer-input loops selected by kind. Kind 0 reruns a suspend block on the same
 * collector for as long as its coroutine context stays active. After each run, whether it finished
 * or was cancelled, it waits for a final-pass event. Any other kind waits for a press to end and
 * stores the outcome in a result holder. The outcome is released when every change is up,
 * interrupted on event type 2, and canceled when a change is consumed or leaves the bounds.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.isActive

class RetryingCollectSuspendLambda(
    val kind: Byte,
    val source: Any?,
    val transform: Any?,
) : suspend (CoroutineHolder) -> Any? {

    override suspend fun invoke(collector: CoroutineHolder): Any? {
        when (kind.toInt()) {
            0 -> {
                val ae = source as CoroutineContext
                @Suppress("UNCHECKED_CAST")
                val od = transform as suspend (CoroutineHolder) -> Any?

                // run the block again and again while the context is active,
                // waiting for the final pass after every run
                while (ae.isActive) {
                    try {
                        od(collector)
                        ForecastLoadBlock.load(collector, PointerPass.Final)
                    } catch (e: CancellationException) {
                        // While the context is still active, a cancellation counts as the block
                        // ending early and the loop goes on. Once the context is inactive, the
                        // exception is rethrown.
                        if (!ae.isActive) throw e
                        ForecastLoadBlock.load(collector, PointerPass.Final)
                    }
                }
                return Unit
            }
            else -> {
                val pass = source as PointerPass
                val b = transform as ResultHolder

                events@ while (true) {
                    val event = collector.awaitEvent(pass)
                    val changes = event.changes
                    val size = changes.size
                    for (i in 0 until size) {
                        if (!Helpers.isUp(changes[i])) {
                            // Type 2 ends the wait at once, before any change is checked for
                            // consumption or bounds.
                            if (event.type == 2) {
                                b.value = PressInterrupted
                                return Unit
                            }
                            val size1 = changes.size
                            for (j in 0 until size1) {
                                val change = changes[j]
                                if (change.isConsumed() ||
                                    Helpers.isOutOfBounds(change, collector.owner.boundsSize, collector.touchExtent())
                                ) {
                                    b.value = PressCanceled
                                    return Unit
                                }
                            }
                            // This waits for the next event at the final pass. If any of its
                            // changes is consumed there, the press is canceled. Otherwise the
                            // outer loop reads a fresh event at the original pass.
                            val finalChanges = collector.awaitEvent(PointerPass.Final).changes
                            val finalSize = finalChanges.size
                            for (k in 0 until finalSize) {
                                if (finalChanges[k].isConsumed()) {
                                    b.value = PressCanceled
                                    return Unit
                                }
                            }
                            continue@events
                        }
                    }
                    // every change is up
                    b.value = PressReleased(changes[0])
                    return Unit
                }
            }
        }
    }

}
