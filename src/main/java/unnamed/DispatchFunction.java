/*
 * Packs many unrelated one-argument callbacks into one Callback type: the byte tag chosen at
 * construction picks which branch of invoke runs. Each branch casts target and the argument to the
 * types it expects, acts on them, and returns either a computed value or NoResult.VALUE. A target
 * whose type does not fit its tag fails with ClassCastException on the first call. Anything thrown
 * inside invoke, checked or not, goes through rethrowUnchecked and leaves unchanged.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.util.Log;
import android.view.View;

import com.evnelio.sunny2.main.MainEpoxyController;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CancellationException;

public final class DispatchFunction implements Callback {
    /**
     * Fixed for the life of the object; tags that have no case, such as 12 and 13, reach the
     * default branch.
     */
    public final byte tag;
    /**
     * The object each branch casts and acts on, so its type must match the tag.
     */
    public final Object target;

    public DispatchFunction(Object target, byte tag) {
        this.tag = tag;
        this.target = target;
    }

    /**
     * Always uses tag 21; only the target is kept, and the source argument is not stored.
     */
    public DispatchFunction(CompletionTarget target, CompletionSource source) {
        this.tag = 21;
        this.target = target;
    }

    // The tag selects which callback body runs.
    @Override
    public final Object invoke(Object o) {
        // The try exists so that checked exceptions from any branch can be rethrown without a
        // throws clause.
        try {
            byte tag = this.tag;
            // matched is read by tags 4 and 23, fallback by tag 17, and layout and result by tags
            // 9 and 16.
            boolean matched = false;
            boolean fallback = true;
            MeasuredLayout layout = null;
            Object result = null;
            switch (tag) {
                case 0:
                    // Putting "(this Collection)" in place of the collection itself stops a
                    // collection that contains itself from recursing forever while it is turned
                    // into a string.
                    return o == (CollectionBase) this.target ? "(this Collection)" : String.valueOf(o);
                case 1:
                    {
                        MapBase map = (MapBase) this.target;
                        Map.Entry entry = (Map.Entry) o;
                        entry.getClass();
                        Object key;
                        // Builds "key=value" and puts "(this Map)" in place of a key or value that
                        // is the map itself; for example, the entry ("a", 1) gives "a=1".
                        StringBuilder builder = new StringBuilder((key = entry.getKey()) == map ? "(this Map)"
                                : String.valueOf(key)).append('=');
                        Object value = entry.getValue();
                        return builder.append(value != map ? String.valueOf(value) : "(this Map)").toString();
                    }
                case 2:
                    {
                        ArrayList items = (ArrayList) this.target;
                        PlaceScope scope = (PlaceScope) o;
                        int size = items.size();
                        for (int i = 0; i < size; ++i) {
                            // Places every item at offset 0,0 in list order; the size is read
                            // once, before the loop.
                            PlaceScope.place(scope, (PlaceableItem) items.get(i), 0, 0);
                        }
                        return NoResult.VALUE;
                    }
                case 3:
                    {
                        ScreenEntry entry = (ScreenEntry) this.target;
                        // Matches two screen entries by comparing their keys with null-safe
                        // equality, and returns a Boolean.
                        return Intrinsics.areEqual(((ScreenEntry) o).key, entry.key);
                    }
                case 4:
                    {
                        FlagHolder holder = (FlagHolder) this.target;
                        TraversableNode node = (TraversableNode) o;
                        // holder.value sticks once true; otherwise it turns true only when the
                        // node is an active CheckedNode. The return is the negation, so it is true
                        // until the first match and false from then on; for example, false plus an
                        // inactive node keeps false and returns true.
                        if (!holder.value) {
                            node.getClass();
                            if (((CheckedNode) node).active) {
                                matched = true;
                            }
                        } else {
                            matched = true;
                        }
                        holder.value = matched;
                        return !matched;
                    }
                case 5:
                    {
                        ClickableNode node = (ClickableElementNode) this.target;
                        InputEvent event = (InputEvent) o;
                        // A disabled node ignores the event, but the call still returns
                        // NoResult.VALUE.
                        if (node.enabled) {
                            node.onClick.invoke();
                        }
                        return NoResult.VALUE;
                    }
                case 6:
                    {
                        SelectionController controller = (SelectionController) this.target;
                        SelectionItem item = (SelectionItem) o;
                        item.getClass();
                        SelectionList selection = controller.selection;
                        List items = selection.items;
                        items.getClass();
                        // Copies into a new list so selection.items itself is never changed.
                        // ArrayList.remove(Object) drops only the first element equal to the item,
                        // and the copy is then submitted in place of the old list.
                        ArrayList list = new ArrayList<>(items);
                        list.remove(item);
                        selection.submit(list);
                        return NoResult.VALUE;
                    }
                case 7:
                    {
                        ResourceHolder holder = (ResourceHolder) this.target;
                        LazyValue resource = holder.resource;
                        Throwable error = (Throwable) o;
                        // A null throwable means normal completion, so an ErrorEvent is sent only
                        // on failure.
                        if (error != null) {
                            holder.events.send(new ErrorEvent(error));
                        }
                        // Closing only an initialized lazy value means completion never creates
                        // the resource just to close it.
                        if (resource.isInitialized()) {
                            ((OpenResource) resource.getValue()).close();
                        }
                        return NoResult.VALUE;
                    }
                case 8:
                    {
                        ColorState state = (ColorState) this.target;
                        CanvasScope canvas = (CanvasScope) o;
                        long color = ((ColorValue) state.getValue()).value;
                        // Nothing is drawn when the color is ColorValue.UNSPECIFIED.
                        if (!LongValues.equal(color, ColorValue.UNSPECIFIED)) {
                            CanvasScope.fill(canvas, color, 0L, 126);
                        }
                        return NoResult.VALUE;
                    }
                case 9:
                    {
                        ScreenRegistry registry = (ScreenRegistry) this.target;
                        // Looks the spec up by the argument's class; a found value that is not a
                        // ScreenSpec is treated as missing.
                        Object found = registry.specs.get(ClassKeys.keyOf(o.getClass()));
                        ScreenSpec spec;
                        if (found instanceof ScreenSpec) {
                            spec = (ScreenSpec) found;
                        } else {
                            spec = null;
                        }
                        registry.cache.get(o);
                        // The entry is built from the argument, the key and argument map made by
                        // the spec's factories, and spec.extra. With no spec, Errors.raise is
                        // called and, if it returns, null is returned.
                        if (spec != null) {
                            result = new ScreenEntry(o, spec.keyFactory.invoke(o), (Map) spec.argsFactory.invoke(o), spec.extra);
                        } else {
                            Errors.raise(o, "Unknown screen ");
                        }
                        return result;
                    }
                case 10:
                    {
                        SessionRepository repository = (SessionRepository) this.target;
                        DataCorruption corruption = (DataCorruption) o;
                        corruption.getClass();
                        // Logs the corruption as a warning and recovers with a fresh SessionData
                        // whose session comes from sessionFactory.create(null) and whose other two
                        // fields are null.
                        Log.w("FirebaseSessions", "CorruptionException in session data DataStore", corruption);
                        return new SessionData(repository.sessionFactory.create(null), null, null);
                    }
                case 11:
                    {
                        TypefaceResolver resolver = (TypefaceResolver) this.target;
                        TypefaceQuery query = (TypefaceQuery) o;
                        FontWeightValue weight = query.weight;
                        int style = query.style;
                        int synthesis = query.synthesis;
                        // Rebuilds the query with its first field set to null while keeping
                        // weight, style and synthesis, and returns only the typeface of the
                        // resolved result.
                        return resolver.resolve(new TypefaceQuery(null, weight, style, synthesis)).typeface;
                    }
                case 14:
                    {
                        DisposableSource source = (DisposableSource) this.target;
                        EffectScope scope = (EffectScope) o;
                        // The effect scope is not used; tags 14 and 15 differ only in the object
                        // wrapped and the DisposeHandle tag.
                        return new DisposeHandle(source, (byte) 1);
                    }
                case 15:
                    {
                        DisposableOwner owner = (DisposableOwner) this.target;
                        EffectScope scope = (EffectScope) o;
                        return new DisposeHandle(owner, (byte) 3);
                    }
                case 16:
                    {
                        LazyScrollState state = (LazyScrollState) this.target;
                        // The input is negated here and the result negated again on return, so the
                        // caller sees consumption with its own sign.
                        float delta = -(Float) o;
                        // A delta in a direction the state cannot scroll is consumed as zero and
                        // changes nothing.
                        if (delta < 0.0F && !state.canScrollForward() || delta > 0.0F && !state.canScrollBackward()) {
                            delta = 0.0F;
                        } else {
                            // At most 0.5 may be left over from a previous call, which matches the
                            // residual this branch itself may leave behind.
                            if (!(Math.abs(state.pendingScroll) <= 0.5F)) {
                                Checks.illegalState("entered drag with non-zero pending scroll");
                            }
                            state.dragStarted = true;
                            if (Math.abs(state.pendingScroll += delta) > 0.5F) {
                                float pending = state.pendingScroll;
                                // The accumulated amount is rounded to whole units, so 2.6 shifts
                                // the layout by 3.
                                int round = Math.round(pending);
                                // Shifting is tried first on the current layout and then on any
                                // secondary layout; result stays null if either shift fails.
                                MeasuredLayout shifted = ((MeasuredLayout) state.layoutState.getValue()).shiftedBy(round, !state.lookahead);
                                if (shifted != null) {
                                    MeasuredLayout secondary = state.secondaryLayout;
                                    if (secondary != null) {
                                        MeasuredLayout secondaryShifted = secondary.shiftedBy(round, true);
                                        if (secondaryShifted != null) {
                                            state.secondaryLayout = secondaryShifted;
                                            layout = shifted;
                                            result = layout;
                                        }
                                    } else {
                                        layout = shifted;
                                        result = layout;
                                    }
                                } else {
                                    layout = shifted;
                                    result = layout;
                                }
                                if (result != null) {
                                    // On success the shifted layout is applied, a remeasure is
                                    // triggered, and listeners are told how much of the pending
                                    // amount was used.
                                    state.applyLayout(layout, state.lookahead, true);
                                    state.remeasureTrigger.setValue(NoResult.VALUE);
                                    state.notifyScroll(pending - state.pendingScroll, layout);
                                } else {
                                    // When the shift fails, a full remeasure is forced if one is
                                    // available, and listeners are notified against the current
                                    // layout instead.
                                    Remeasurement remeasurement = state.remeasurement;
                                    if (remeasurement != null) {
                                        remeasurement.forceRemeasure();
                                    }
                                    state.notifyScroll(pending - state.pendingScroll, state.currentLayout());
                                }
                            }
                            // Any amount left over beyond 0.5 is taken out of delta and cleared.
                            // For example, an input of -10 with 3 left over gives delta 7 and a
                            // return of -7, while a leftover of 0.5 or less carries to the next
                            // call.
                            if (!(Math.abs(state.pendingScroll) <= 0.5F)) {
                                delta -= state.pendingScroll;
                                state.pendingScroll = 0.0F;
                            }
                        }
                        return -delta;
                    }
                case 17:
                    {
                        ValueFilter filter = (ValueFilter) this.target;
                        // A null filter accepts every value.
                        return filter != null ? filter.accepts(o) : fallback;
                    }
                case 18:
                    return MainEpoxyController.onItemView((MainItem) this.target, (View) o);
                case 19:
                    // The argument is unboxed, so a null Integer throws NullPointerException.
                    return ((IndexedLookup) this.target).lookup((Integer) o);
                case 20:
                    {
                        StorageOwner owner = (StorageOwner) this.target;
                        File file = (File) o;
                        file.getClass();
                        // Requires a non-null file and opens a FileConnection on it using storage
                        // derived from the owner.
                        return new FileConnection(StorageUtils.from(owner), file);
                    }
                case 21:
                    {
                        CompletionTarget completion = (CompletionTarget) this.target;
                        Throwable error = (Throwable) o;
                        // Completes the target with null whatever the throwable is, including
                        // null.
                        completion.complete(null);
                        return NoResult.VALUE;
                    }
                case 22:
                    {
                        ValueStore store = (ValueStore) this.target;
                        StoredValue value = (StoredValue) o;
                        store.state.setValue(value);
                        return NoResult.VALUE;
                    }
                case 23:
                    {
                        OwnerToken owner = (OwnerToken) this.target;
                        // Compares owners by identity, not equals, and returns true or false as a
                        // Boolean.
                        return ((OwnedItem) o).owner == owner ? true : matched;
                    }
                case 24:
                    {
                        ElementDescriptor descriptor = (ElementDescriptor) this.target;
                        int intValue = (Integer) o;
                        // Formats one element as its name, ": ", and the name() of the element's
                        // value at that index.
                        return descriptor.elementName(intValue) + ": " + descriptor.elementAt(intValue).name();
                    }
                case 25:
                    {
                        ValueRef ref = (ValueRef) this.target;
                        TraversableNode node = (TraversableNode) o;
                        node.getClass();
                        TrackedElement tracked = ((TrackedNode) node).tracked;
                        // Collects tracked elements into ref.value, creating the list on the first
                        // call, and skips the node's subtree after each one.
                        List collected = (List) ref.value;
                        if (collected != null) {
                            collected.add(tracked);
                        } else {
                            collected = ListFactory.of(new TrackedElement[]{tracked});
                        }
                        ref.value = collected;
                        return TraversalAction.SkipSubtreeAndContinueTraversal;
                    }
                case 26:
                    ((ValueSink) this.target).accept(o);
                    return NoResult.VALUE;
                case 27:
                    {
                        CompositionRunner runner = (CompositionRunner) this.target;
                        Throwable cause = (Throwable) o;
                        // The cancellation keeps the job's completion throwable as its cause so
                        // both paths below carry it.
                        CancellationException cancellation = new CancellationException("Recomposer effect job completed");
                        cancellation.initCause(cause);
                        // Holding the runner's lock makes the state change and the job handling
                        // one step for any other code that takes the same lock.
                        synchronized (runner.lock) {
                            TaskJob effectJob = runner.effectJob;
                            // With an effect job the state moves to ShuttingDown, the job is
                            // cancelled, pendingJob is cleared, and a completion action with the
                            // cause is registered. Without one, the close cause is recorded and
                            // the state goes straight to ShutDown.
                            if (effectJob != null) {
                                StateFlowValue stateFlow = runner.stateFlow;
                                RunnerState shuttingDown = RunnerState.ShuttingDown;
                                stateFlow.getClass();
                                stateFlow.update(null, shuttingDown);
                                effectJob.cancel(cancellation);
                                runner.pendingJob = null;
                                effectJob.onCompletion(new CompletionAction(runner, cause, (byte) 24));
                            } else {
                                runner.closeCause = cancellation;
                                StateFlowValue stateFlow = runner.stateFlow;
                                RunnerState shutDown = RunnerState.ShutDown;
                                stateFlow.getClass();
                                stateFlow.update(null, shutDown);
                            }
                        }
                        return NoResult.VALUE;
                    }
                case 28:
                    {
                        LayoutHost host = (LayoutHost) this.target;
                        Coordinates coordinates = (Coordinates) o;
                        coordinates.getClass();
                        // Requires non-null coordinates and stores them on the host.
                        host.coordinates = coordinates;
                        return NoResult.VALUE;
                    }
                default:
                    {
                        ((TrackedSet) this.target).remove(o);
                        return NoResult.VALUE;
                    }
            }
        } catch (Throwable undeclared) {
            // The helper always throws, so this throw statement only satisfies the compiler.
            throw rethrowUnchecked(undeclared);
        }
    }

    // Rethrows a checked throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original throwable is thrown unchanged and
        // nothing is ever returned.
        throw (T) thrown;
    }
}
