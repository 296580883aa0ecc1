/*
 * Read-only view of length elements starting at offset within another ImmutableListBase. It shares
 * the source's internal array, and every index is shifted by offset before it reaches the source.
 */
package unnamed;

public final class ImmutableSubList extends ImmutableListBase {
    public final ImmutableListBase source;
    public final transient int offset;
    public final transient int length;

    public ImmutableSubList(ImmutableListBase source, int offset, int length) {
        this.source = source;
        this.offset = offset;
        this.length = length;
    }

    @Override
    public final Object[] internalArray() {
        return this.source.internalArray();
    }

    @Override
    public final int getOffset() {
        // Offsets add up through nested views. For example, a source at offset 2 with this view at
        // offset 3 starts at index 5 of the shared array.
        return this.source.getOffset() + this.offset;
    }

    @Override
    public final int getEndOffset() {
        // The end is start plus length, so offset 5 with length 4 ends at 9, exclusive.
        return this.source.getOffset() + this.offset + this.length;
    }

    @Override
    public final Object get(int i) {
        Checks.checkElementIndex(i, this.length);
        return this.source.get(i + this.offset);
    }

    @Override
    public final ImmutableListBase subList(int i, int i2) {
        // Bounds are checked against this view's length, then the slice is taken from the source
        // directly. For example, offset 3 with subList(1, 4) becomes source.subList(4, 7).
        Checks.checkPositionIndexes(i, i2, this.length);
        int i3 = this.offset;
        return this.source.subList(i + i3, i2 + i3);
    }

    @Override
    public final int size() {
        return this.length;
    }
}
