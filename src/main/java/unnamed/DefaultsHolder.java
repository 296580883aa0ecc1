/*
 * Holds a single shared TaggedValue instance, constructed with the byte 11.
 */
package unnamed;

/** Holds common defaults. */
public abstract class DefaultsHolder {
    public static final TaggedValue DEFAULT_INSTANCE = new TaggedValue((byte) 11);
}
