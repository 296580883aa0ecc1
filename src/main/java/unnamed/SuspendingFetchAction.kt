/*
 * Calls the wrapped suspend action with the holder's value read at invocation time.
 */
package unnamed

class SuspendingFetchAction(
    private val action: suspend (Any?) -> Any?,
    private val holder: ValueHolder
) : suspend () -> Any? {

    override suspend fun invoke(): Any? {
        return action(holder.value)
    }
}
