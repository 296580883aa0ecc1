/*
 * Suspending block that runs one of two suspend functions on the given CoroutineWorker, chosen by
 * the variant byte, and returns that call's result.
 */
package unnamed

import androidx.work.CoroutineWorker
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class WorkerRunCoroutine(val worker: CoroutineWorker, completion: Continuation<*>?, val variant: Byte) : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(scope: CoroutineScope): Any? {
        return when (variant) {
            0.toByte() -> worker.d()
            else -> worker.c()
        }
    }
}
