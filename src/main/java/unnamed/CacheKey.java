/*
 * Immutable key of two ints and a KeyScope that compares and hashes on all three values and turns
 * itself into a DefaultSpecResult carrying the same values.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class CacheKey implements SpecSource {
    public final int primaryId;
    public final int secondaryId;

    public final KeyScope scope;

    public CacheKey(int primaryId, int secondaryId, KeyScope scope) {
        this.primaryId = primaryId;
        this.secondaryId = secondaryId;
        this.scope = scope;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof CacheKey)) {
            return false;
        }
        CacheKey cacheKey = (CacheKey) obj;
        if (cacheKey.primaryId != this.primaryId || cacheKey.secondaryId != this.secondaryId || !Intrinsics.areEqual(cacheKey.scope, this.scope)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // For primaryId 2, secondaryId 3 and a scope hashing to 10: (10 + 62) * 31 + 3 = 2235. A
        // null scope throws here, though equals accepts it.
        return ((this.scope.hashCode() + ((this.primaryId * 31) + 0)) * 31) + this.secondaryId;
    }

    @Override
    public final SpecResult createSpec(ConversionContext context) {
        return new DefaultSpecResult(this.primaryId, this.secondaryId, this.scope);
    }
}
