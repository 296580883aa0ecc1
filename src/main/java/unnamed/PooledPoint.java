/*
 * Mutable float point reused through a shared ItemPool created with capacity 32. obtain takes an
 * instance and sets x and y, recycle returns it to the pool, and newInstance lets the pool create
 * fresh instances.
 */
package unnamed;

public final class PooledPoint extends PoolItem {
    public static final ItemPool POOL;
    public float x;
    public float y;

    static {
        ItemPool pool = ItemPool.create(32, new PooledPoint());
        POOL = pool;
        // The pool is set to replenish at a ratio of 0.5.
        pool.replenishPercentage = 0.5f;
    }

    public PooledPoint() {
        this.x = 0.0f;
        this.y = 0.0f;
    }

    public static PooledPoint obtain(float f, float f2) {
        PooledPoint pooledPoint = (PooledPoint) POOL.acquire();
        // A pooled point keeps its old coordinates until they are set here, and a caller must stop
        // using a point once it has been passed to recycle.
        pooledPoint.x = f;
        pooledPoint.y = f2;
        return pooledPoint;
    }

    public static void recycle(PooledPoint pooledPoint) {
        POOL.release(pooledPoint);
    }

    @Override
    public final PoolItem newInstance() {
        return new PooledPoint();
    }

    public PooledPoint(int i) {}
}
