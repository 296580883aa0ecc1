package unnamed;

import java.util.Collection;
import java.util.Iterator;

/**
 * Classes that inherit from it are given the ability to clear {@link AutoCloseable}s internally
 * in the {@link #onCleared()} method.
 * <p>
 * This class supports <i>safe</i> closing.
 * If an {@link AutoCloseable} is added with a {@link #addCloseable(String,
 * AutoCloseable)} when this class is already cleaned, the AutoCloseable
 * added in this way <b>will be closed</b>.
 */
public abstract class CloseableHolder {

    public final CloseableStore store = new CloseableStore();

    /**
     * Method that will be called when this holder is cleared.
     * <p>
     * It will be called after the {@link CloseableHolder} closes its {@link AutoCloseable} internals.
     */
    public void onCleared() {
    }

    public final void closeAll() {
        if (!this.store.cleared) {
            this.store.cleared = true;
            synchronized (this.store.lock) {
                for (AutoCloseable closeable : (Collection<AutoCloseable>) this.store.closeables.values()) {
                    CloseableStore.closeQuietly(closeable);
                }

                Iterator iterator = this.store.unkeyedCloseables.iterator();

                while (iterator.hasNext()) {
                    CloseableStore.closeQuietly((AutoCloseable) iterator.next());
                }

                this.store.unkeyedCloseables.clear();
            }
        }

        this.onCleared();
    }

    public final AutoCloseable getCloseable(String key) {
        synchronized (this.store.lock) {
            return (AutoCloseable) this.store.closeables.get(key);
        }
    }

    public final void addCloseable(String key, AutoCloseable closeable) {
        if (this.store.cleared) {
            CloseableStore.closeQuietly(closeable);
        } else {
            AutoCloseable previous;
            synchronized (this.store.lock) {
                previous = (AutoCloseable) this.store.closeables.put(key, closeable);
            }

            CloseableStore.closeQuietly(previous);
        }

    }
}
