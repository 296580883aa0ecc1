/*
 * Runs one of two branches chosen by kind. Kind 0 first waits a fixed delay if the press node asks
 * for one, then emits a timer of the given duration and records it as the node's current press.
 * Any other kind waits for release, then emits a timer and a job wrapping it.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class DelayedEmitSuspendLambda(
    val kind: Byte,
    val started: Any?,
    private val duration: Long,
    private val collector: ColorSource,
) : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(p1: CoroutineScope): Any? {
        return when (kind.toInt()) {
            0 -> {
                val node = started as PressableNode

                if (node.shouldDelayPress()) {
                    delay(PressTiming.DELAY_MILLIS)
                }

                val y =
                    AttributeTimer(duration)
                collector.emit(y)
                // This is set only after emit returns, so a failing emit leaves the previous press
                // in place.
                node.currentPress = y
                Unit
            }

            else -> {
                val scope = started as PressScope
                scope.awaitRelease()

                val a1 = AttributeTimer(duration)
                val y = TimedSyncJob(a1)
                // the press goes out first, then the job that ends it
                collector.emit(a1)
                collector.emit(y)
                Unit
            }
        }
    }

}
