/*
 * Iterates over three kinds of byte containers through one Iterator class, with a kind byte set by
 * the chosen constructor deciding how next reads an element. Each constructor stores the container
 * and its element count once, and next walks positions 0 up to that count. Removal is not
 * supported.
 */
package unnamed;

import java.util.Iterator;

public final class IndexedIterator implements Iterator {
    /**
     * 0 means a ByteSequence read with byteAt, 1 a ByteArrayView read with valueAt, 2 a ByteList
     * read with elementAt.
     */
    public final byte kind;
    public final Object source;
    public int position;
    /**
     * Taken once at construction, so elements added to the source later are not visited.
     */
    public final int count;

    public IndexedIterator(ByteArrayView array) {
        this.kind = (byte)1;
        this.source = array;
        this.position = 0;
        this.count = array.length();
    }

    @Override  // java.util.Iterator
    public final boolean hasNext() {
        // Every kind uses the same bound test; only next differs by kind.
        switch (this.kind) {
            case 0:
                return this.position < this.count;
            case 1:
                return this.position < this.count;
            default:
                return this.position < this.count;
        }
    }

    @Override  // java.util.Iterator
    public final Object next() {
        byte kind = this.kind;
        Object value = null;
        Object source = this.source;
        int count = this.count;
        switch (kind) {
            case 0:
                int sequenceIndex = this.position;
                if (sequenceIndex < count) {
                    this.position = sequenceIndex + 1;
                    value = ((ByteSequence) source).byteAt(sequenceIndex);
                } else {
                    // Once past the last element, next hands off to IterationErrors.noMoreElements
                    // instead of reading; the position is not advanced.
                    IterationErrors.noMoreElements();
                }
                return value;
            case 1:
                int arrayIndex = this.position;
                if (arrayIndex < count) {
                    this.position = arrayIndex + 1;
                    value = ((ByteArrayView) source).valueAt(arrayIndex);
                } else {
                    IterationErrors.noMoreElements();
                }
                return value;
            default:
                int listIndex = this.position;
                if (listIndex < count) {
                    this.position = listIndex + 1;
                    value = ((ByteList) source).elementAt(listIndex);
                } else {
                    IterationErrors.noMoreElements();
                }
                return value;
        }
    }

    @Override  // java.util.Iterator
    public final void remove() {
        switch (this.kind) {
            case 0:
                throw new UnsupportedOperationException();
            case 1:
                throw new UnsupportedOperationException();
            default:
                throw new UnsupportedOperationException();
        }
    }

    public IndexedIterator(ByteList list) {
        this.kind = (byte)2;
        this.source = list;
        this.position = 0;
        this.count = list.count();
    }

    public IndexedIterator(ByteSequence sequence) {
        this.kind = (byte)0;
        this.source = sequence;
        this.position = 0;
        this.count = sequence.size();
    }
}
