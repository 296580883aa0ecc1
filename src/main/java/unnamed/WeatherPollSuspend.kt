/*
 * Suspending lambda bound to a ScrollHost's scroll controller. By caseId, it either scrolls with a
 * ScrollDeltaBlock at UserInput priority, dispatches a fling of delayMillis, or scrolls by the
 * packed offset passed in as the argument.
 */
package unnamed

class WeatherPollSuspend(
    val owner: ScrollHost,
    var delayMillis: Long,
    val caseId: Byte
) : suspend (Any?) -> Any? {

    /**
     * Selects the packed-offset case, so delayMillis stays 0 and is not read.
     */
    constructor(owner: ScrollHost) : this(owner, 0L, 2.toByte())

    // Cases 0 and 1 run with a scope argument; the other case receives a packed offset.
    override suspend fun invoke(argument: Any?): Any? {
        when (caseId) {
            0.toByte() -> {
                owner.scrollController.scroll(InputPriority.UserInput, ScrollDeltaBlock(delayMillis, null))
            }

            1.toByte() -> {
                owner.scrollController.dispatchFling(delayMillis, true)
            }

            else -> {
                return ScrollActions.scrollBy(owner.scrollController, (argument as PackedVector).packedValue)
            }
        }
        return Unit
    }
}
