package unnamed;

import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

/**
 * A timeout that is placed in a shared queue while it is entered.
 * State 0 is idle, 1 is queued and 2 means the timeout has fired.
 */
public class PooledTask extends TimeoutBase {

    public static PooledTask head;
    public long lastUsedNanos;
    public byte state;
    public static final TaggedQueue pool;
    public static final ReentrantLock poolLock;
    public static final Condition poolNotEmpty;
    public static final long KEEP_ALIVE_NANOS;
    public static final char MILLIS_PER_MINUTE;
    public int poolIndex = -1;

    static {
        TaggedQueue queue = new TaggedQueue((byte) 6);
        queue.items = new PooledTask[8];
        pool = queue;
        poolLock = new ReentrantLock();
        poolNotEmpty = poolLock.newCondition();
        MILLIS_PER_MINUTE = '\uea60';
        KEEP_ALIVE_NANOS = 60000000000L;
    }

    public void onRecycled() {
    }

    // Leaves the queue; returns true if the timeout had already fired.
    public final boolean releaseAndCheckCancel() {
        ReentrantLock lock = poolLock;
        lock.lock();

        byte currentState;
        try {
            currentState = this.state;
            this.state = (byte)0;
            if (currentState != (byte)1) {
                if (currentState == (byte)2) {
                    return true;
                }

                return false;
            }

            pool.remove(this);
        } finally {
            lock.unlock();
        }

        return false;
    }

    // Enters the queue unless there is neither a timeout nor a deadline.
    public final void acquire() {
        boolean lastCompleted = this.timeoutNanos == 0L && !this.hasDeadline;
        if(!lastCompleted) {
            ReentrantLock lock = poolLock;
            lock.lock();
            try {
                if (this.state != 0) {
                    throw new IllegalStateException((String) "Unbalanced enter/exit");
                }

                this.state = (byte) 1;
                ScopeFactory.enqueueTimeout(this);
            } finally {
                lock.unlock();
            }
        }
    }
}
