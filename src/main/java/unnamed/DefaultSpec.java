/*
 * Exposes one shared SpotColor constant to every implementing type.
 */
package unnamed;

public interface DefaultSpec {
    public static final SpotColor DEFAULT = new SpotColor((byte) 18);
}
