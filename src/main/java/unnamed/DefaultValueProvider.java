/*
 * Singleton supplier whose invoke returns a new ColorValue holding ColorValue.DEFAULT on every
 * call.
 */
package unnamed;

public final class DefaultValueProvider implements ValueSupplier {
    public static final DefaultValueProvider INSTANCE = new DefaultValueProvider();

    @Override
    public final Object invoke() {
        long value = ColorValue.DEFAULT;
        return new ColorValue(value);
    }
}
