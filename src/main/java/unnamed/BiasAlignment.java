/*
 * Immutable alignment that places a box of a given size inside a space using a horizontal and a
 * vertical bias, where -1 puts it at the start or top edge, 0 centres it and 1 puts it at the end
 * or bottom edge. Equality and hashing follow both biases.
 */
package unnamed;

public final class BiasAlignment
{
    public final float horizontalBias;
    public final float verticalBias;
    
    public BiasAlignment(final float horizontalBias, final float verticalBias) {
        this.horizontalBias = horizontalBias;
        this.verticalBias = verticalBias;
    }
    
    // Sizes and the result pack x in the high and y in the low 32 bits
    public final long a(long size, long space, final LayoutDirection layoutDirection) {
        // The free space on each axis is halved and scaled by bias+1, and any direction other than
        // Ltr mirrors the horizontal bias. For example, size 20x10 in space 100x50 with biases 0.5
        // and -1 gives x = 1.5*40 = 60 and y = 0*20 = 0, and a non-Ltr direction gives x = 0.5*40
        // = 20. y is masked so that a negative offset does not spill into the x half.
        final float centerY = ((int)(space & 0xFFFFFFFFL) - (int)(size & 0xFFFFFFFFL)) / 2.0f;
        final float horizontalBias = this.horizontalBias;
        final float resolvedHorizontalBias = layoutDirection != LayoutDirection.Ltr ? horizontalBias * -1.0f : horizontalBias;
        final float x = (resolvedHorizontalBias + 1.0f) * (((int)(space >> 32) - (int)(size >> 32)) / 2.0f);
        final float y = (1.0f + this.verticalBias) * centerY;
        return (long) Math.round(x) << 32 | (Math.round(y) & 0xFFFFFFFFL);
    }
    
    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof BiasAlignment)) {
            return false;
        }
        final BiasAlignment other = (BiasAlignment) o;
        if (Float.compare(this.horizontalBias, other.horizontalBias) != 0) {
            return false;
        }
        return Float.compare(this.verticalBias, other.verticalBias) == 0;
    }
    
    @Override
    public final int hashCode() {
        return Float.hashCode(this.verticalBias) + Float.hashCode(this.horizontalBias) * 31;
    }
    
    @Override
    public final String toString() {
        final StringBuilder sb = new StringBuilder("BiasAlignment(horizontalBias=");
        sb.append(this.horizontalBias);
        sb.append(", verticalBias=");
        sb.append(this.verticalBias);
        sb.append(')');
        return sb.toString();
    }
}
