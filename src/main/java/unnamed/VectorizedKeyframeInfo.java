/*
 * Pairs a keyframe's vector value with its easing as an immutable value type, with equality
 * defined over both fields and a hash built from the same two.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class VectorizedKeyframeInfo {

    public final FloatArrayBase vectorValue;

    public final Easing easing;

    public VectorizedKeyframeInfo(FloatArrayBase vectorValue, Easing easing) {
        this.vectorValue = vectorValue;
        this.easing = easing;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof VectorizedKeyframeInfo)) {
            return false;
        }
        VectorizedKeyframeInfo that = (VectorizedKeyframeInfo) other;
        if (!Intrinsics.areEqual(this.vectorValue, that.vectorValue)) {
            return false;
        }
        return Intrinsics.areEqual(this.easing, that.easing);
    }

    @Override
    public final int hashCode() {
        // Combines both hashes with 31 as the multiplier. For example, hashes 2 and 3 give
        // (2*31+3)*31 = 2015. This throws NullPointerException if either field is null, though
        // equals accepts nulls.
        int hash = this.vectorValue.hashCode() * 31 + this.easing.hashCode();
        return hash * 31;
    }

    @Override
    public final String toString() {
        // arcMode is printed as a fixed text because the class holds no arc mode field.
        return "VectorizedKeyframeSpecElementInfo(vectorValue=" + this.vectorValue + ", easing=" + this.easing + ", arcMode=ArcMode(value=0))";
    }

}
