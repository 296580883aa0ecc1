/*
 * Drives one float value to zero a frame at a time on the coroutine's frame clock. Each step goes
 * to a DeltaConsumer, and onFrame runs after every frame. Frame work is handed to ZeroStepFrame
 * and FrameAction, which both receive this object, and the finally block restores the idle state.
 */
package unnamed

import kotlin.coroutines.coroutineContext
import kotlin.math.absoluteValue

class ZeroAnimatable(tv: VectorSpecFactory) {
    @JvmField
    val mutex = tv.create(ValueConverters.scalar)
    @JvmField
    var startTimeNanos: Long = Long.MIN_VALUE
    @JvmField
    var animation: FloatVector = zeroValue
    @JvmField
    var isAnimating = false
    @JvmField
    var currentValue = 0f

    suspend fun animateToZero(consumer: DeltaConsumer, onFrame: FrameCallback) {
        if (this.isAnimating) {
            Checks.violation("animateToZero called while previous animation is running")
        }

        // Without a MotionScale in the context, the time scale defaults to 1.
        val durationScale = coroutineContext[MotionScaleKeys.key] as MotionScale?
        val timeScale = durationScale?.scaleFactor() ?: 1f
        isAnimating = true

        try {
            // A zero time scale allows only a single frame
            while (currentValue.absoluteValue >= 0.01f) {
                FrameClocks.of(coroutineContext).awaitFrame(ZeroStepFrame(this, timeScale, consumer))
                onFrame.invoke()
                if (timeScale == 0f) {
                    break
                }
            }

            // Any nonzero remainder below the threshold, or one left by the zero-scale break, is
            // settled with one more frame.
            if (currentValue.absoluteValue != 0f) {
                FrameClocks.of(coroutineContext).awaitFrame(FrameAction(this, consumer, 5.toByte()))
                onFrame.invoke()
            }
        } finally {
            // Always reset
            startTimeNanos = Long.MIN_VALUE
            animation = zeroValue
            isAnimating = false
        }
    }

    companion object {
        @JvmField
        val zeroValue = FloatVector(0f)
    }
}
