/*
 * Abstract indexed float storage whose defaults describe one element: size returns 1, and
 * createZeroed gives a single 0.
 */
package unnamed;

public abstract class FloatArrayBase {
    public abstract float get(int index);

    public abstract void clear();

    public abstract void set(int index, float value);

    public int size() {
        return 1;
    }

    public FloatArrayBase createZeroed() {
        return new SingleFloatArray(0.0f);
    }
}
