/*
 * Runs a WeatherLoadBlock, built from the repository, both flags and onResult, in the given
 * context through ba5.B and returns what that call produces. The resumed flag makes invokeSuspend
 * a two-state machine. The first call starts the block and may return the suspension marker, and
 * the resuming call returns the delivered result unchanged.
 */
package unnamed

class WeatherLoadCoroutine(
    val context: ae0,
    val repository: ye3,
    val forceRefresh: Boolean,
    val allowStale: Boolean,
    val onResult: Callback,
    completion: Continuation<Any?>?,
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
    var resumed = false

    override fun invokeSuspend(result: Any?): Any? {
        if (resumed) {
            kr4.z(result)
            return result
        } else {
            kr4.z(result)
            val block = WeatherLoadBlock(null, onResult, repository, forceRefresh, allowStale)
            resumed = true
            val outcome = ba5.B(context, block, this)
            val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
            if (outcome == suspended) return suspended
            return outcome
        }
    }

    /**
     * invoke starts a fresh copy through create, which carries over every field, so resumed starts
     * false.
     */
    override fun invoke(scope: Any?, continuation: Any?): Any? =
        (create(continuation as Continuation<*>, scope as CoroutineScope) as WeatherLoadCoroutine).invokeSuspend(Unit)

    override fun create(completion: Continuation<*>?, value: Any?): Continuation<*> =
        WeatherLoadCoroutine(
            context = context,
            repository = repository,
            forceRefresh = forceRefresh,
            allowStale = allowStale,
            onResult = onResult,
            completion = completion as Continuation<Any?>?
        )
}
