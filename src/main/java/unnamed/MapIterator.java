/*
 * Iterates a flat buffer of alternating keys and values. Each next call moves index forward by two
 * and, depending on mode, returns a KeyValueEntry (0), the key (1) or the value (any other mode).
 */
package unnamed;

public final class MapIterator extends ArrayPairIterator {
    public final byte mode;

    public MapIterator(byte b) {
        super();
        this.mode = b;
    }

    @Override
    public final Object next() {
        switch (this.mode) {
            case 0:
                int i = this.index;
                this.index = i + 2;
                Object[] items = this.buffer;
                // Index i holds a key and i + 1 holds its value.
                return new KeyValueEntry(items[i], items[i + 1], (byte) 0);
            case 1:
                int i2 = this.index;
                this.index = i2 + 2;
                return this.buffer[i2];
            default:
                int i3 = this.index;
                this.index = i3 + 2;
                return this.buffer[i3 + 1];
        }
    }
}
