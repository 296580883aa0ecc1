@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST", "EXPOSED_SUPER_CLASS")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.withContext

/**
 * One two-argument suspend lambda serves many call sites; caseId picks the body, and captured is
 * cast to whatever that body expects.
 */
class SunnyCoroutine(val captured: Any?, completion: Continuation<*>?, val caseId: Byte) :
    SuspendLambda(2, completion as Continuation<Any?>?), Function2<Any?, Any?, Any?> {
    // Set once the suspending call has been started.
    var invoked: Boolean = false

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1, p2 as Continuation<*>) as SunnyCoroutine).invokeSuspend(Result.success(Unit))
    }

    /**
     * Each call gets a fresh instance with the same captured and caseId, so invoked starts false
     * and one run cannot see another's state.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return SunnyCoroutine(captured, completion, caseId)
    }

    /**
     * The invoked flag marks the entry: false runs the body up to its first suspension, true means
     * a resume, where result carries the callee's value or exception and getOrThrow rethrows it.
     */
    override fun invokeSuspend(result: Result<Any?>): Any? {
        val suspended = COROUTINE_SUSPENDED
        when (caseId.toInt()) {
            18 -> {
                if (invoked) {
                    result.getOrThrow()
                    return Unit
                }
                val repository = captured as WeatherRepository
                invoked = true
                // The repository start: its database is opened on the repository's dispatcher, so
                // that creating or upgrading it after an install or an update happens off the
                // main thread.
                val start: suspend () -> Unit = { withContext(repository.dispatcher) { repository.database.writableDatabase } }
                return if (start.startCoroutineUninterceptedOrReturn(this) === suspended) suspended else Unit
            }
            else -> throw IllegalArgumentException("caseId $caseId")
        }
    }
}
