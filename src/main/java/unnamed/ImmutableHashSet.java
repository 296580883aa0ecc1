/*
 * Immutable hash set that holds its elements twice. The elements array keeps them in order for
 * iteration, copying and the list view, and an open-addressed hashTable, probed linearly, serves
 * contains. The hash code is computed in advance and stored, and EMPTY uses zero-length arrays for
 * both.
 */
package unnamed;

import java.util.Iterator;

public final class ImmutableHashSet extends BaseImmutableSet {
    public static final Object[] EMPTY_ARRAY = new Object[0];

    public static final ImmutableHashSet EMPTY;

    /**
     * Only the first size entries are elements; internalArrayStart is 0 and internalArrayEnd is
     * size.
     */
    public final transient Object[] elements;

    public final transient int hashCodeValue;

    public final transient Object[] hashTable;

    /**
     * Applied as index & tableMask, so it must be below the hashTable length to keep every slot in
     * bounds.
     */
    public final transient int tableMask;

    public final transient int size;

    public ImmutableHashSet(int hashCode, int tableMask, int size, Object[] elements, Object[] hashTable) {
        this.elements = elements;
        this.hashCodeValue = hashCode;
        this.hashTable = hashTable;
        this.tableMask = tableMask;
        this.size = size;
    }

    @Override
    public final boolean contains(Object o) {
        if (o == null) {
            return false;
        }
        Object[] table = this.hashTable;
        // An empty table, as in EMPTY, has no slot to probe, and indexing below would fail.
        if (table.length == 0) {
            return false;
        }
        int index = HashUtils.mixHash(o.hashCode());
        // Linear probing until an empty slot or a match is found.
        while (true) {
            int mask = this.tableMask;
            int slot = index & mask;
            Object candidate = table[slot];
            if (candidate == null) {
                return false;
            }
            if (candidate.equals(o)) {
                return true;
            }
            // Probing stops only at a match or a null slot, so the table must keep at least one
            // empty slot. With mask 7, a mixed hash of 13 starts at slot 5, then tries 6 and 7,
            // then wraps to 0.
            index = slot + 1;
        }
    }

    @Override
    public final int copyIntoArray(Object[] array) {
        int count = this.size;
        System.arraycopy(this.elements, 0, array, 0, count);
        return count;
    }

    @Override
    public final Object[] internalArray() {
        return this.elements;
    }

    @Override
    public final int internalArrayEnd() {
        return this.size;
    }

    @Override
    public final int internalArrayStart() {
        return 0;
    }

    @Override
    public final int hashCode() {
        return this.hashCodeValue;
    }

    @Override
    public final boolean isPartialView() {
        return false;
    }

    @Override
    public final Iterator iterator() {
        return readOnlyIterator();
    }

    @Override
    public final ReadOnlyIterator readOnlyIterator() {
        return asList().listIterator(0);
    }

    @Override
    public final BaseImmutableList createAsList() {
        return BaseImmutableList.asImmutableList(this.size, this.elements);
    }

    @Override
    public final int size() {
        return this.size;
    }

    static {
        EMPTY = new ImmutableHashSet(0, 0, 0, EMPTY_ARRAY, EMPTY_ARRAY);
    }
}
