/*
 * Holds a weight and a fill flag and compares and hashes them by value; toString also reports
 * crossAxisAlignment and flowLayoutData as null.
 */
package unnamed;

public final class RowColumnParentData {

    public float weight;

    public boolean fill;

    @Override
    public final boolean equals(Object o) {
        if (this != o) {
            if (o instanceof RowColumnParentData) {
                RowColumnParentData that = (RowColumnParentData) o;
                // Float.compare treats NaN as equal to NaN and 0.0f as different from -0.0f, which
                // agrees with Float.hashCode.
                if (Float.compare(this.weight, that.weight) == 0
                            && this.fill == that.fill) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The extra 961 factor is 31*31; for example, weight 0f and fill false give 1237*961 =
        // 1188757.
        return (Float.hashCode(this.weight) * 31 + Boolean.hashCode(this.fill)) * 961;
    }

    @Override
    public final String toString() {
        return "RowColumnParentData(weight=" + this.weight + ", fill=" + this.fill + ", crossAxisAlignment=null, flowLayoutData=null)";
    }
}
