/*
 * A suspend pointer-scope block that computes a drag start offset from the change and timestamp,
 * stores it on the tracker, then starts tracking with move and stop callbacks.
 */
package unnamed

class LoadProgressLambda2(
    val tracker: DragTracker,
    val handler: GestureHandler,
    val change: PointerChange,
    val timestamp: Long,
    val listener: DragListener
) : suspend (PointerScope) -> Unit {

    override suspend fun invoke(scope: PointerScope) {
        val startOffset = handler.computeOffset(change, timestamp)
        tracker.startOffset = startOffset
        val moveCallback = DragMoveCallback(handler, tracker, listener, scope)
        val stopCallback = DragStopCallback(handler, tracker, change, 3)
        tracker.track(moveCallback, stopCallback)
    }
}
