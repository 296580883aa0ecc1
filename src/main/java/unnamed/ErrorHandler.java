/*
 * Error handler variant that receives a failure with its coroutine holder and may rethrow.
 */
package unnamed;

public interface ErrorHandler extends BaseErrorHandler {
    void handleFailure(CoroutineHolder coroutineHolder, Throwable th) throws Throwable;
}
