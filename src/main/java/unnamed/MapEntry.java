/*
 * Map entry tied to a BackingMap. It holds the key and the current value, and setValue writes
 * through to the map with put before updating its own copy, so the entry and the map stay in step.
 */
package unnamed;

import java.util.Map;

public final class MapEntry implements Map.Entry {
    public final Object key;
    public final BackingMap map;
    public Object value;

    public MapEntry(BackingMap map, Object key, Object value) {
        this.map = map;
        this.key = key;
        this.value = value;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof Map.Entry) {
            Map.Entry entry = (Map.Entry) obj;
            // Both key and value are compared with equals, so a null key or value in this entry
            // throws NullPointerException.
            if (this.key.equals(entry.getKey()) && this.value.equals(entry.getValue())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final Object getKey() {
        return this.key;
    }

    @Override
    public final Object getValue() {
        return this.value;
    }

    @Override
    public final int hashCode() {
        // Value hash XOR key hash is the formula Map.Entry prescribes, so this entry hashes like
        // any equal entry.
        return this.value.hashCode() ^ this.key.hashCode();
    }

    @Override
    public final Object setValue(Object obj) {
        // Returns what the map reports as the previous value, not this entry's own earlier value.
        Object previous = this.map.put(this.key, obj);
        this.value = obj;
        return previous;
    }

    @Override
    public final String toString() {
        String keyText = String.valueOf(getKey());
        String valueText = String.valueOf(getValue());
        // The length hint is key length plus 1 for "=" plus value length. For example, "a" and
        // "bc" give 4, for "a=bc".
        int i = keyText.length() + 1;
        return Strings.concat(valueText.length() + i, keyText, "=", valueText);
    }
}
