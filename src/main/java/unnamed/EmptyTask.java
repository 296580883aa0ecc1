/*
 * A shared Task whose run does nothing, for callers that need a task but have no work to do.
 */
package unnamed;

public final class EmptyTask implements Task {
    public static final EmptyTask INSTANCE = new EmptyTask();

    @Override
    public final void run() {
    }
}
