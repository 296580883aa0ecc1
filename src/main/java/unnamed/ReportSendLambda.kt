/*
 * A suspend block that submits one task through the case's task client, attaches success and
 * failure handlers for it, then sends a report, with the variant choosing the call and the numeric
 * tags passed to each handler.
 */
package unnamed

import android.os.WorkSource

// Variant 0 submits the default call, any other variant submits a request-based call.
class ReportSendLambda(val taskCase: TaskCase, val variant: Byte) : suspend (CoroutineScope3) -> Unit {

    override suspend fun invoke(coroutineScope: CoroutineScope3) {
        // Both branches follow the same order: build the call, submit it, attach both listeners on
        // Defaults.EXECUTOR, then report; only the call and the tag numbers differ.
        when (variant.toInt()) {
            0 -> {
                val taskApi: TaskApi = taskCase.taskApi as TaskApiClient
                val builder = TaskBuilders.newBuilder()
                builder.call = TaskPriorities.DEFAULT
                builder.methodKey = '\u096e'
                val task = taskApi.submit(0, builder.buildTaskFrom())
                val callback = TaskResultCallback(coroutineScope, 0)
                val resultHandler = ResultHandler(callback, 9)
                task.addSuccessListener(Defaults.EXECUTOR, resultHandler)
                task.addFailureListener(Defaults.EXECUTOR, ErrorHandler(coroutineScope, 0))
                // The report is sent only after both listeners are attached to the submitted task.
                AppConfig.sendReport(coroutineScope, TaskSubmitCallback(15))
            }
            else -> {
                val taskApi: TaskApi = taskCase.taskApi as TaskApiClient
                // The same priority value 104 is checked here before it is placed in the request
                // below.
                CommonUtils.validatePriority(104)
                val request = WorkRequest(10000L, 0, 104, Long.MAX_VALUE, false, 0, WorkSource(null), null)
                val builder = TaskBuilders.newBuilder()
                builder.call = WorkRequestWrapper(request, 8)
                builder.methodKey = '\u096f'
                val task = taskApi.submit(0, builder.buildTaskFrom())
                val callback = TaskResultCallback(coroutineScope, 1)
                val resultHandler = ResultHandler(callback, 10)
                task.addSuccessListener(Defaults.EXECUTOR, resultHandler)
                task.addFailureListener(Defaults.EXECUTOR, ErrorHandler(coroutineScope, 1))
                AppConfig.sendReport(coroutineScope, TaskSubmitCallback(16))
            }
        }
    }
}
