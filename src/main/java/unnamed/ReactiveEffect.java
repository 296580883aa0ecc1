/*
 * A composable lambda that renders one target state inside a transition. When the composer runs
 * the body, it builds or reuses cached values through composer.M and composer.j0: a transform from
 * block, an exit, child data, a measure object, a visibility callback and a dispose callback. It
 * hands them, with a content lambda, to nf0.d. Otherwise it only calls composer.U.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class ReactiveEffect extends ay1 implements SuspendFunction2 {
    public final z84 transition;
    public final Callback block;
    public final ku3 stateForContent;
    public final mb cache;
    public final Content content;
    public final Object targetState;

    public ReactiveEffect(z84 transition, Object targetState, Callback block, mb cache, ku3 stateForContent, Content content) {
        super(2);
        this.transition = transition;
        this.targetState = targetState;
        this.block = block;
        this.cache = cache;
        this.stateForContent = stateForContent;
        this.content = content;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ComposerScope composer = (ComposerScope) obj;
        int changed = ((Number) obj2).intValue();
        // com.evnelio.sunny.R decides from bit 0 and from whether the low two bits equal 2. For
        // example, changed = 2 gives false for both arguments, and changed = 3 gives true for
        // both.
        if (com.evnelio.sunny.R(changed & 1, (changed & 3) != 2)) {
            Object cachedTransform = composer.M();
            Callback block = this.block;
            mb cache = this.cache;
            Alphabets empty = l80.a;
            // Computed from block only when the slot is empty, so later runs reuse the first
            // transform.
            if (cachedTransform == empty) {
                cachedTransform = (zc0) block.g(cache);
                composer.j0(cachedTransform);
            }
            zc0 transform = (zc0) cachedTransform;
            z84 transition = this.transition;
            t84 segment = transition.f();
            jw2 currentState = transition.d;
            Object initialState = segment.c();
            Object targetState = this.targetState;
            // The flag from composer.g, fed with whether the segment's initial state equals this
            // target, forces the exit to be rebuilt.
            boolean targetChanged = composer.g(Intrinsics.areEqual(initialState, targetState));
            Object cachedExit = composer.M();
            if (targetChanged || cachedExit == empty) {
                // When this target is the segment's initial state, the exit is v11.b. Otherwise
                // block is called again and the b part of its result is used.
                cachedExit = Intrinsics.areEqual(transition.f().c(), targetState) ? v11.b : ((zc0) block.g(cache)).b;
                composer.j0(cachedExit);
            }
            v11 exit = (v11) cachedExit;
            Object cachedData = composer.M();
            if (cachedData == empty) {
                // Created once; its a value is overwritten below on every run, so only the first
                // value comes from here.
                cachedData = new hb(Intrinsics.areEqual(targetState, currentState.getValue()));
                composer.j0(cachedData);
            }
            hb childData = (hb) cachedData;
            dz0 enter = transform.a;
            boolean transformChanged = composer.h(transform);
            Object cachedMeasure = composer.M();
            if (transformChanged || cachedMeasure == empty) {
                cachedMeasure = new ya(transform);
                composer.j0(cachedMeasure);
            }
            FlowCollectorAction measure = (FlowCollectorAction) cachedMeasure;
            lh2 modifier = new my1(measure);
            boolean isTarget = Intrinsics.areEqual(targetState, currentState.getValue());
            // Marks on every run, not only when childData is created, whether this target is the
            // transition's current state.
            childData.a.setValue(isTarget);
            lh2 childModifier = modifier.d(childData);
            boolean stateChanged = composer.h(targetState);
            Object cachedVisible = composer.M();
            if (stateChanged || cachedVisible == empty) {
                cachedVisible = new r5(targetState, (byte) 5);
                composer.j0(cachedVisible);
            }
            Callback visible = (Callback) cachedVisible;
            boolean exitChanged = composer.f(exit);
            Object cachedDispose = composer.M();
            if (exitChanged || cachedDispose == empty) {
                cachedDispose = new d0(exit, (byte) 2);
                composer.j0(cachedDispose);
            }
            // The content lambda is wrapped by ci0.z with a fixed key and captures
            // stateForContent, the target and cache.
            nf0.d(transition, visible, childModifier, enter, exit, (SuspendFunction2) cachedDispose,
                    ci0.z(-143346359, new bb(this.stateForContent, targetState, cache, this.content), composer),
                    composer, 12582912);
        } else {
            // Nothing is built or cached on this path.
            composer.U();
        }
        return nd4.a;
    }
}
