/*
 * Uncaught-exception handler that writes each uncaught throwable, tagged with the process name, to
 * the error channel of the scheduler's log.
 */
package unnamed;

public final class CrashReporter implements Thread.UncaughtExceptionHandler {
    public final TaskScheduler crashHandler;

    public final String processName;

    public CrashReporter(TaskScheduler scheduler, String processName) {
        this.crashHandler = scheduler;
        this.processName = processName;
    }

    @Override
    public final synchronized void uncaughtException(Thread thread, Throwable th) {
        this.crashHandler.getLog().errorChannel.writeWith(th, this.processName);
    }
}
