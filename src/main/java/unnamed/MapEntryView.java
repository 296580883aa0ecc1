/*
 * A live Map.Entry over one slot of an eb2 map's parallel key and value arrays. It records the
 * map's x counter when it is created. Every read or write checks that counter and throws
 * ConcurrentModificationException once the counter differs. setValue writes through to the map and
 * creates the value array on first use.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import java.util.ConcurrentModificationException;
import java.util.Map;

public final class MapEntryView implements Map.Entry, sw1 {
    public final int expectedModCount;
    public final int index;
    public final eb2 map;

    @Override
    public final Object getKey() {
        checkModCount();
        return this.map.e[this.index];
    }

    @Override
    public final Object getValue() {
        checkModCount();
        Object[] values = this.map.r;
        return values[this.index];
    }

    @Override
    public final int hashCode() {
        Object key = getKey();
        int hashCode = 0;
        int hashCode2 = key != null ? key.hashCode() : 0;
        Object value = getValue();
        if (value != null) {
            hashCode = value.hashCode();
        }
        // Follows the Map.Entry rule of key hash XOR value hash, with 0 for null: a key hash of 5
        // and a value hash of 3 give 6.
        return hashCode2 ^ hashCode;
    }

    @Override
    public final Object setValue(Object obj) {
        checkModCount();
        eb2 map = this.map;
        map.c();
        Object[] values = map.r;
        // The value array may not exist until a first value is set. The new array matches the key
        // array's length, so index stays in range.
        if (values == null) {
            Object[] keys = map.e;
            int length = keys.length;
            if (length < 0) {
                c.n("capacity must be non-negative.");
                return null;
            }
            values = new Object[length];
            map.r = values;
        }
        int i = this.index;
        Object previous = values[i];
        values[i] = obj;
        return previous;
    }

    @Override
    public final String toString() {
        return getKey() + "=" + getValue();
    }

    public MapEntryView(eb2 map, int index) {
        this.map = map;
        this.index = index;
        this.expectedModCount = map.x;
    }

    public final void checkModCount() {
        if (this.map.x != this.expectedModCount) {
            throw new ConcurrentModificationException("The backing map has been modified after this entry was obtained.");
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof Map.Entry) {
            Map.Entry entry = (Map.Entry) obj;
            if (Intrinsics.areEqual(entry.getKey(), getKey()) && Intrinsics.areEqual(entry.getValue(), getValue())) {
                return true;
            }
        }
        return false;
    }
}
