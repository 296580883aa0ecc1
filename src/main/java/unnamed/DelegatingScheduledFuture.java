/*
 * Pairs a listenable future with a scheduled future. The result, completion state, cancellation
 * state, listeners and string form come from the listenable future. Delay and ordering come from
 * the scheduled future. Cancelling goes to the listenable future first, and the scheduled future
 * is cancelled with the same flag only if that first cancel reports success.
 */
package unnamed;

import java.util.concurrent.Delayed;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/** A {@link ScheduledFuture} that delegates all method calls to a future. */
public final class DelegatingScheduledFuture implements ScheduledFuture, ListenerSupportingFuture, Future {
    public final ListenableFutureBase future;
    public final ScheduledFuture scheduledFuture;

    public DelegatingScheduledFuture(ListenableFutureBase future, ScheduledFuture scheduledFuture) {
        this.future = future;
        this.scheduledFuture = scheduledFuture;
    }

    @Override
    public final void addListener(Runnable listener, Executor executor) {
        future.addListener(listener, executor);
    }

    public final boolean cancelFuture(boolean b) {
        return future.cancel(b);
    }

    /**
     * If the listenable future refuses to cancel, the scheduled future is left running and false
     * is returned, so both sides are never out of step in the other direction.
     */
    public final boolean cancel(boolean b) {
        boolean cancelled = cancelFuture(b);
        if (cancelled) {
            scheduledFuture.cancel(b);
        }

        return cancelled;
    }

    /**
     * Ordering uses the scheduled future's delay; a non-Delayed argument raises ClassCastException
     * from the cast.
     */
    public final int compareTo(Object o) {
        return this.scheduledFuture.compareTo((Delayed) o);
    }

    public final Object get() throws InterruptedException, ExecutionException { return this.future.get(); }

    public final long getDelay(TimeUnit timeUnit) { return this.scheduledFuture.getDelay(timeUnit); }

    public final boolean isCancelled() { return this.future.isCancelled(); }

    public final boolean isDone() { return this.future.isDone(); }

    public final String toString() { return this.future.toString(); }

    public final Object get(long l, TimeUnit timeUnit) throws InterruptedException, ExecutionException, TimeoutException { return this.future.get(l, timeUnit); }
}
