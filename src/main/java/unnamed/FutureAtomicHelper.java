/*
 * Performs a future's field swaps and compare-and-sets by locking the object that owns the field,
 * so each read-then-write happens in one step for callers that lock the same object. L and N
 * detach the whole listener or waiter chain by putting the fixed z65.d or d75.c in its place,
 * unless that value is already there. Q, R and S write the new value only when the field still
 * holds the expected object, and report whether they did. O and P set waiter links without any
 * lock.
 */
package unnamed;

public final class FutureAtomicHelper
extends gz4 {
    @Override
    public final z65 L(s85 future) {
        z65 listeners;
        z65 listeners2 = z65.d;
        synchronized (future) {
            listeners = future.r;
            if (listeners != listeners2) {
                future.r = listeners2;
            }
        }
        // The previous chain is returned; if it was already z65.d, the field is left alone and
        // z65.d comes back.
        return listeners;
    }

    @Override
    public final d75 N(s85 future) {
        d75 waiter;
        d75 waiter2 = d75.c;
        synchronized (future) {
            waiter = future.s;
            if (waiter != waiter2) {
                future.s = waiter2;
            }
        }
        return waiter;
    }

    @Override
    public final void O(d75 waiter, d75 waiter2) {
        waiter.b = waiter2;
    }

    @Override
    public final void P(d75 waiter, Thread thread) {
        waiter.a = thread;
    }

    @Override
    public final boolean Q(s85 future, z65 listeners, z65 listeners2) {
        synchronized (future) {
            if (future.r == listeners) {
                future.r = listeners2;
                return true;
            }
            return false;
        }
    }

    @Override
    public final boolean R(e75 futureState, Object object, Object object2) {
        synchronized (futureState) {
            if (futureState.e == object) {
                futureState.e = object2;
                return true;
            }
            return false;
        }
    }

    @Override
    public final boolean S(e75 futureState, d75 waiter, d75 waiter2) {
        synchronized (futureState) {
            if (futureState.s == waiter) {
                futureState.s = waiter2;
                return true;
            }
            return false;
        }
    }
}
