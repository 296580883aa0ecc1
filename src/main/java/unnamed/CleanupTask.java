/*
 * Runs one deferred cleanup step whose behaviour is chosen by kind. Kind 0 removes key from a
 * collection and from an owner's entries map. Kind 1 detaches a lifecycle observer and moves a
 * tracker to the destroyed state. Any other kind saves a state registry into its holder. The three
 * Object fields are cast differently for each kind, so the caller must pass the matching types or
 * run throws ClassCastException.
 */
package unnamed;

import java.util.Map;

public final class CleanupTask implements CleanupAction {
    public final byte kind;
    public final Object target;
    public final Object key;
    public final Object value;

    public CleanupTask(Object target, Object key, Object value, byte b) {
        this.kind = b;
        this.target = target;
        this.key = key;
        this.value = value;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                RemovableCollection collection = (RemovableCollection) this.target;
                Object obj = this.key;
                collection.remove(obj);
                ((EntryOwner) this.value).entries.remove(obj);
                return;
            case 1:
                LifecycleSource source = (LifecycleSource) this.target;
                if (source != null) {
                    LifecycleHandle lifecycle = source.getLifecycle();
                    if (lifecycle != null) {
                        lifecycle.removeObserver((LifecycleWatcher) this.key);
                    }
                }
                LifecycleTracker tracker = (LifecycleTracker) this.value;
                LifecycleEvent event = LifecycleEvent.ON_DESTROY;
                // Throws NullPointerException here if no tracker was given, before any state
                // changes.
                tracker.getClass();
                // The state must be set before update is called, so that update acts on the
                // destroyed state.
                tracker.state = event.targetState();
                tracker.update();
                return;
            default:
                StateRegistryHolder holder = (StateRegistryHolder) this.target;
                Object removed = holder.registries.remove(this.key);
                StateRegistry registry = (StateRegistry) this.value;
                // A save happens only if the registry removed under key is this same registry; if
                // another one was registered under key meanwhile, nothing is saved.
                if (removed == registry) {
                    Map savedStates = holder.savedStates;
                    Map saved = registry.performSave();
                    // An empty save removes the key instead of keeping an empty entry.
                    if (saved.isEmpty()) {
                        savedStates.remove(this.key);
                        return;
                    } else {
                        savedStates.put(this.key, saved);
                        return;
                    }
                }
                return;
        }
    }
}
