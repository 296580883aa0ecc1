/*
 * A suspend block that syncs an anchor state with a new value, animating when the value changed
 * and otherwise snapping to the target anchor.
 */
package unnamed

class DeviceSyncLambda(
    val newValue: Float,
    val oldValue: Float,
    val anchorState: AnchorState,
    val targetAnchor: AnchorValue
) : suspend (LaunchScope) -> Unit {

    override suspend fun invoke(scope: LaunchScope) {
        if (newValue != oldValue) {
            anchorState.animateTo(newValue, anchorState.currentValueState.value)
        }
        // This is the exact complement of the check above, so only one branch runs.
        if (newValue == oldValue) {
            val anchors = anchorState.anchors
            if (anchors != null) {
                val targetValue = anchorState.targetValueState.value
                // Only snap when the state has not already settled on the target anchor.
                if (targetValue != targetAnchor || anchorState.currentValueState.value != targetAnchor) {
                    // The snap runs through the state's mutex, so it is serialized with other
                    // mutations of the state.
                    MutatorRunner.mutate(anchorState.mutex, SnapToAnchorBlock(anchorState, targetAnchor, anchors, null))
                }
            }
        }
    }
}
