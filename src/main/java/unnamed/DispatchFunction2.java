/*
 * Wraps a ComposableContent as a two-argument function that takes a ComposerScope and an int of
 * changed bits. Every kind runs the same body: it composes the target with 0 when the scope agrees
 * and otherwise skips to the end of the current group.
 */
package unnamed;

import kotlin.Unit;

public final class DispatchFunction2 implements SuspendFunction2 {
    public final byte kind;
    public final ComposableContent target;

    public DispatchFunction2(ComposableContent content, byte kind) {
        this.kind = kind;
        this.target = content;
    }

    @Override
    public final Object invoke(Object scopeArg, Object changedArg) {
        byte kind = this.kind;
        Unit unit = Unit.INSTANCE;
        ComposableContent target = this.target;
        ComposerScope scope = (ComposerScope) scopeArg;
        int changed = (Integer) changedArg;
        switch (kind) {
            case 0:
                // Bit 0 of changed is passed first. The second argument is false only when the low
                // two bits are exactly 2, so changed = 6 gives (0, false) and changed = 3 gives
                // (1, true).
                if (scope.shouldCompose(changed & 1, (changed & 3) != 2)) {
                    target.compose(0, scope);
                } else {
                    scope.skipToGroupEnd();
                }
                return unit;
            case 1:
                if (scope.shouldCompose(changed & 1, (changed & 3) != 2)) {
                    target.compose(0, scope);
                } else {
                    scope.skipToGroupEnd();
                }
                return unit;
            default:
                if (scope.shouldCompose(changed & 1, (changed & 3) != 2)) {
                    target.compose(0, scope);
                } else {
                    scope.skipToGroupEnd();
                }
                return unit;
        }
    }
}
