/*
 * Provides two suspend bodies, chosen by a kind byte that is fixed by the public constructor used.
 * Kind 0 drives a SeekState to a target: it records the new target and waits a frame if the
 * composed target differs. It then builds or reuses an animation for the remaining progress, runs
 * it and resets the fraction. Kind 1 emits the producer's first value and after that only values
 * that differ from the last one emitted, until cancelled.
 */
package unnamed

import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.math.roundToLong

/**
 * Kind 0 moves a [SeekState] to a target state; kind 1 re-reads the value of a
 * [ValueProducer] on every change signal and emits it when it differs.
 */
class StateCollector private constructor(
    private val kind: Byte,
    private val seekState: SeekState?,
    private val targetState: Any?,
    private val dependency: Any,
) : suspend (Any?) -> Any? {

    constructor(seekState: SeekState, targetState: Any?, transition: TransitionController) :
        this(0, seekState, targetState, transition)

    constructor(producer: ValueProducer) : this(1, null, null, producer)

    override suspend fun invoke(arg: Any?): Any? = when (kind) {
        0.toByte() -> animateToTarget()
        else -> collectChanges(arg as ValueCollector)
    }

    private suspend fun animateToTarget(): Any? {
        val transition = dependency as TransitionController
        val target = targetState
        val owner = seekState!!

        val current = owner.currentStateHolder.value
        // A new target resets animations and play time to zero and makes the old current state the
        // initial state before the holder is switched.
        if (target != current) {
            owner.resetAnimations()
            owner.setFraction(0.0f)
            transition.updateTarget(target)
            transition.setPlayTimeNanos(0L)
            owner.updateInitialState(current)
            owner.currentStateHolder.value = target
        }

        val lock = owner.lock
        // composedTarget is read only while holding the owner's lock.
        lock.lock()
        val composedTarget = try {
            owner.composedTarget
        } finally {
            lock.unlock(null)
        }

        if (target != composedTarget) {
            // Long.MIN_VALUE is handled separately: the wait goes through the context's frame
            // clock with firstFrameHandler instead of awaitNextFrame.
            if (owner.frameTimeNanos == Long.MIN_VALUE) {
                val handler = owner.firstFrameHandler
                suspendCoroutineUninterceptedOrReturn<Any?> { continuation ->
                    FrameClockLookup.clockOf(continuation.context).awaitFrame(continuation, handler)
                }
            } else {
                owner.awaitNextFrame()
            }
            owner.prepareTarget()
        }

        val targetHolder = owner.targetStateHolder
        val fraction = owner.fractionHolder
        // Nothing is animated when targetStateHolder already holds the target.
        if (targetHolder.value == target) {
            return Unit
        }

        // A fresh animation is set up only while progress is below 1 and there is either no
        // animation or one still driven by a vectorSpec.
        if (fraction.get() < 1.0f) {
            var animation = owner.currentAnimation
            if (animation == null || animation.vectorSpec != null) {
                val spec = animation?.vectorSpec
                var velocity = SeekState.zeroVelocity
                if (spec != null) {
                    val running = animation!!
                    val initialVelocity = running.initialVelocity ?: velocity
                    // The spec's velocity at the running animation's play time, from its start
                    // vector toward targetVector, becomes the new initial velocity.
                    velocity = spec.velocityAt(
                        running.playTimeNanos,
                        running.startVector,
                        SeekState.targetVector,
                        initialVelocity
                    ) as FloatVector
                } else if (animation != null && animation.playTimeNanos != 0L) {
                    val durationNanos = animation.durationNanos
                    val seconds = (if (durationNanos == Long.MIN_VALUE) owner.totalDurationNanos else durationNanos) / 1E9f
                    if (!(seconds <= 0.0f)) {
                        velocity = FloatVector(1.0f / seconds)
                    }
                }

                if (animation == null) {
                    animation = SeekAnimationData()
                }
                val startVector = animation.startVector
                // Clearing vectorSpec means a later call with this animation still installed skips
                // this rebuild.
                animation.vectorSpec = null
                animation.isComplete = false
                animation.startValue = fraction.get()
                startVector.set(0, fraction.get())
                val duration = owner.totalDurationNanos
                animation.durationNanos = duration
                animation.playTimeNanos = 0L
                animation.initialVelocity = velocity
                // Remaining time is proportional to the part of the progress still left
                animation.remainingNanos = ((1.0 - fraction.get()) * duration).roundToLong()
                // For example, fraction 0.25 with totalDurationNanos 400,000,000 gives
                // remainingNanos 300,000,000.
                owner.currentAnimation = animation
            }
        }

        owner.animateRemaining()
        // After the remaining animation runs, the target becomes the initial state and the
        // fraction goes back to 0.
        owner.updateInitialState(target)
        owner.finishTarget()
        owner.setFraction(0.0f)
        return Unit
    }

    private suspend fun collectChanges(collector: ValueCollector): Nothing {
        val producer = dependency as ValueProducer
        val tracker = ReadTracker()
        tracker.manager = DefaultObserverManager()
        val signals = SignalChannels.create(1, 6, null)
        try {
            // Each value is read through the tracker with the signal channel, and every signal
            // received triggers a fresh read.
            var last = tracker.readValue(signals, producer)
            collector.emit(last)
            while (true) {
                signals.receive()
                val next = tracker.readValue(signals, producer)
                if (next != last) {
                    collector.emit(next)
                    last = next
                }
            }
        } finally {
            // The loop never ends normally, so this runs on cancellation or when emit or receive
            // throws. It unregisters the channel and disposes of the manager before clearing it.
            val manager = tracker.manager as ObserverManager?
            if (manager != null) {
                manager.unregister(signals)
                manager.clear()
            }
            val disposed = tracker.manager as ObserverManager?
            if (disposed == null) {
                Checks.fail("Called dispose on a manager that has been disposed of")
            }
            disposed!!.dispose()
            tracker.manager = null
        }
    }
}
