package unnamed

import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive

/**
 * Kinds 0 and 1 await the value of a [ValueFlow]; any other kind waits frame by frame
 * for as long as the given scope stays active.
 */
class DelayedRunContinuation(
    private val kind: Byte
) : suspend (Any?) -> Any? {

    /**
     * Kinds 0 and 1 behave identically.
     */
    override suspend fun invoke(arg: Any?): Any? = when (kind) {
        0.toByte() -> FlowOps.awaitValue(arg as ValueFlow)
        1.toByte() -> FlowOps.awaitValue(arg as ValueFlow)
        else -> {
            val scope = arg as CoroutineScope
            // Checked before each frame wait; the loop ends once the scope is no longer active.
            while (scope.isActive) {
                // A new FrameAction is created for every frame.
                val action = FrameAction(25)
                suspendCoroutineUninterceptedOrReturn<Any?> { continuation ->
                    FrameClockLookup.clockOf(continuation.context).awaitFrame(continuation, action)
                }
            }
            Unit
        }
    }
}
