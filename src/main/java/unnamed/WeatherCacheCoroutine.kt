/*
 * Returns the weather cached in a DataSourceHolder's map, or fetches and caches it, as a coroutine
 * state machine. On a cache hit it returns Success at once. On a miss it runs
 * WeatherFetchCoroutine in the holder's context through ba5.B and may return the suspension
 * marker. Only Success results are stored, so after a failure the next call fetches again.
 */
package unnamed

import com.evnelio.sunny2.data.model.DataResult
import com.evnelio.sunny2.data.model.WeatherData

import java.util.concurrent.ConcurrentHashMap

class WeatherCacheCoroutine(
    val holder: DataSourceHolder,
    completion: Continuation<Any?>?,
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
    var resumed = false

    override fun invokeSuspend(result: Any?): Any? {
        val source = holder
        val cache = source.u as ConcurrentHashMap<Any, Any>
        var outcome = result
        if (resumed) {
            kr4.z(outcome)
        } else {
            kr4.z(outcome)
            val data = cache.get("weather") as WeatherData?
            if (data != null) {
                val args = arrayOfNulls<Any>(0)
                ho3.h(args)
                return DataResult.Success(data)
            }
            // resumed is set before the fetch starts, so when invokeSuspend is re-entered with the
            // fetch result it skips the cache lookup and goes straight to storing.
            resumed = true
            outcome = ba5.B(source.t as ce0, WeatherFetchCoroutine(source, null), this)
            val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
            if (outcome == suspended) return suspended
        }
        val dataResult = outcome as DataResult<*>
        if (dataResult is DataResult.Success<*>) {
            cache.put("weather", dataResult.data as WeatherData)
        }
        return dataResult
    }

    /**
     * Each invoke builds a fresh instance through create, so resumed starts false for every call.
     */
    override fun invoke(scope: Any?, continuation: Any?): Any? =
        (create(continuation as Continuation<*>, scope as CoroutineScope) as WeatherCacheCoroutine).invokeSuspend(Unit)

    override fun create(completion: Continuation<*>?, value: Any?): Continuation<*> =
        WeatherCacheCoroutine(
            holder = holder,
            completion = completion as Continuation<Any?>?
        )
}
