/*
 * Wraps one value with value-based equality. NULL_MARKER is a FailedState sentinel, and unmask
 * turns any FailedState, including that marker, back into null.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class ValueBox {
    public static final FailedState NULL_MARKER = new FailedState();
    public final Object value;

    public ValueBox(Object value) {
        this.value = value;
    }

    /**
     * Any FailedState becomes null; every other input, null included, is returned as given.
     */
    public static final Object unmask(Object o) {
        if (o instanceof FailedState) {
            o = null;
        }

        return o;
    }

    @Override
    public final boolean equals(Object other) {
        // Two boxes are equal when their values are equal under null-safe comparison, so two boxes
        // holding null are equal.
        if (other instanceof ValueBox && Intrinsics.areEqual(this.value, ((ValueBox) other).value)) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        // A null value hashes to 0, which keeps hashCode in line with equals.
        return this.value == null ? 0 : this.value.hashCode();
    }

    @Override
    public final String toString() {
        StringBuilder builder;
        // A ClosedState value is printed bare; any other value is wrapped, so 5 prints as
        // "Value(5)".
        if (this.value instanceof ClosedState) {
            builder = new StringBuilder();
            builder.append(this.value);
        } else {
            builder = new StringBuilder("Value(");
            builder.append(this.value);
            builder.append(')');
        }

        return builder.toString();
    }
}
