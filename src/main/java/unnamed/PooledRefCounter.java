/*
 * Wraps a pooled rc3 so its recycling can be held back by a flag. d marks the object for recycling
 * and, unless locked is set, releases the delegate, clears it and returns this object to POOL.
 * unlock clears the flag and finishes a recycle that was requested while the object was locked.
 */
package unnamed;

public final class PooledRefCounter implements rc3, o21 {
    public static final lg POOL = q21.a(20, new kh((byte) 29));
    public rc3 delegate;
    public final jx3 lock;
    public boolean locked;
    public boolean pendingRecycle;

    public PooledRefCounter() {
        this.lock = new jx3();
    }

    @Override
    public final Class b() {
        return this.delegate.b();
    }

    @Override
    public final int a() {
        return this.delegate.a();
    }

    @Override
    public final Object get() {
        return this.delegate.get();
    }

    @Override
    public final synchronized void d() {
        this.lock.a();
        this.pendingRecycle = true;
        if (!this.locked) {
            this.delegate.d();
            // Once delegate is cleared, b, a and get throw until a new delegate is assigned.
            this.delegate = null;
            POOL.O(this);
        }
    }

    @Override
    public final jx3 c() {
        return this.lock;
    }

    public final synchronized void unlock() {
        this.lock.a();
        if (!this.locked) {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("Already unlocked");
            throw new IllegalStateException(stringBuilder.toString());
        }
        this.locked = false;
        if (this.pendingRecycle) {
            this.d();
        }
    }
}
