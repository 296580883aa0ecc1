/*
 * Single-method callback that turns one double into another double.
 */
package unnamed;

public interface DoubleMapper
{
    double map(final double value);
}
