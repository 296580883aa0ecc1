/*
 * Immutable pairing of a zj1 key with a wb3 value, both fixed at construction.
 */
package unnamed;

public final class ConfigPair {
	
    public final zj1 key;
    
    public final wb3 value;

    public ConfigPair(zj1 key, wb3 value) {
        this.key = key;
        this.value = value;
    }
}
