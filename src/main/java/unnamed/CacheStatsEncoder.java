/*
 * Encodes a cache-statistics value as two named fields, the current and the maximum cache size in
 * bytes, by writing them through an object-encoder context. The static block builds each field
 * descriptor from a map keyed by v33.class that holds a wi with tag 1 or 2.
 */
package unnamed;

import java.io.IOException;
import java.util.HashMap;

public final class CacheStatsEncoder implements up2 {

	public static final j31 currentCacheSizeField;
	
	public static final j31 maxCacheSizeField;

	public static final CacheStatsEncoder INSTANCE = new CacheStatsEncoder();

	static {
		HashMap hashMap1 = st2.q(v33.class, new wi(1));
		currentCacheSizeField = new j31("currentCacheSizeBytes", st2.r(hashMap1));
		HashMap hashMap2 = st2.q(v33.class, new wi(2));
		maxCacheSizeField = new j31("maxCacheSizeBytes", st2.r(hashMap2));
	}

	@Override
  public final void a(Object obj, Object objectContext) throws IOException {
    wx3 cacheStats = (wx3) obj;
    vp2 objectEncoderContext = (vp2) objectContext;
    // Field a goes under the current-size descriptor and b under the maximum-size one, so swapping
    // these lines would swap the encoded values.
    objectEncoderContext.g(currentCacheSizeField, cacheStats.a);
    objectEncoderContext.g(maxCacheSizeField, cacheStats.b);
  }
}
