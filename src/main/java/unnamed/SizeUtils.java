/*
 * Keeps a zero default and packSize, which rebuilds a packed long from its two float components
 * via wg4 and ba5, leaving values other than NaN unchanged.
 */
package unnamed;

public abstract class SizeUtils {
    public static final int defaultValue;

    static {
        defaultValue = 0;
        new vt0(3, null, (byte) 0);
        new vt0(3, null, (byte) 1);
    }

    // Replaces NaN components with zero.
    public static final long packSize(long packed) {
        return ba5.d(Float.isNaN(wg4.b(packed)) ? 0.0f : wg4.b(packed), !Float.isNaN(wg4.c(packed)) ? wg4.c(packed) : 0.0f);
    }
}
