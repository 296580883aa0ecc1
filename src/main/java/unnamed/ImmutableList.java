/*
 * Provides the read-only List behaviour shared by immutable lists, built on size() and get(i) from
 * subclasses. copyOf reuses an existing immutable list where it can and otherwise wraps an array,
 * giving the shared EMPTY list for zero elements. subList and reversed return views
 * (SubImmutableList, ReversedImmutableList), or this list when the view would read the same. Every
 * mutator throws UnsupportedOperationException, and equality and hashing follow the java.util.List
 * contract, so these lists compare equal to other lists holding the same elements.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;

public abstract class ImmutableList extends AbstractImmutableCollection implements List, RandomAccess {
    public static final ImmutableListIterator EMPTY_ITERATOR = new ImmutableListIterator(RegularImmutableList.EMPTY, 0);

    /**
     * A size of 0 returns the shared EMPTY instance instead of allocating; otherwise the array is
     * wrapped as given, with no copy made here.
     */
    public static RegularImmutableList wrapArray(int newSize, Object[] array) {
        if (newSize == 0) {
            return RegularImmutableList.EMPTY;
        }
        return new RegularImmutableList(newSize, array);
    }

    /**
     * An immutable source is returned as its own list unless that list is a partial view, which is
     * first copied into a new array. Any other collection is snapshotted with toArray and its
     * elements are checked before wrapping.
     */
    public static ImmutableList copyOf(Collection source) {
        if (source instanceof AbstractImmutableCollection) {
            ImmutableList list = ((AbstractImmutableCollection) source).asImmutableList();
            if (list.isPartialView()) {
                Object[] array = list.toArray(AbstractImmutableCollection.EMPTY_ARRAY);
                list = ImmutableList.wrapArray(array.length, array);
            }

            return list;
        }

        Object[] objects = source.toArray();
        Utils.checkNotNullElements(objects.length, objects);
        return ImmutableList.wrapArray(objects.length, objects);
    }

    @Override
    public final void add(final int n, Object element) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean addAll(final int n, Collection collection) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final ImmutableList asImmutableList() {
        return this;
    }

    @Override
    public boolean contains(Object value) {
        return this.indexOf(value) >= 0;
    }

    /**
     * Writes elements starting at index 0 and returns how many were written, so array must have
     * room for size() entries.
     */
    @Override
    public int copyIntoArray(Object[] array) {
        int size = this.size();
        for (int i = 0; i < size; ++i) {
            array[i] = this.get(i);
        }

        return size;
    }

    /**
     * Sizes are compared first. RandomAccess lists are then compared by index and others by
     * walking both iterators in step, with Intrinsics.areEqual treating two nulls as equal.
     */
    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        }

        if (!(other instanceof List)) {
            return false;
        }

        List otherList = (List<?>) other;
        int i = this.size();

        if (i != otherList.size()) {
            return false;
        }

        if (otherList instanceof RandomAccess) {
            for (int index = 0; index < i; ++index) {
                if (!Intrinsics.areEqual(this.get(index), otherList.get(index))) {
                    return false;
                }
            }

            return true;
        }

        Iterator thisItr = this.iterator();
        Iterator otherItr = otherList.iterator();

        // Returns true only when both iterators run out together; if one runs out first, the
        // lengths differ.
        do {
            if (!thisItr.hasNext()) {
                return !otherItr.hasNext();
            }
            if (!otherItr.hasNext()) {
                return false;
            }
            Object thisValue = thisItr.next();
            Object otherValue = otherItr.next();
            if (!Intrinsics.areEqual(thisValue, otherValue)) {
                return false;
            }
        } while (true);
    }

    /**
     * Uses the same 31-based formula as java.util.List.hashCode, so equal lists hash alike. For
     * elements with hash codes 1 and 2 it gives 31 * (31 * 1 + 1) + 2 = 994.
     */
    @Override
    public final int hashCode() {
        int result = 1;
        int size = this.size();
        for (int i = 0; i < size; ++i) {
            result = 31 * result + this.get(i).hashCode();
        }

        return result;
    }

    @Override
    public int indexOf(Object target) {
        // A null target is reported as absent without scanning.
        if (target == null) {
            return -1;
        }

        int size = this.size();
        for (int i = 0; i < size; ++i) {
            if (target.equals(this.get(i))) {
                return i;
            }
        }

        return -1;
    }

    @Override
    public Iterator iterator() {
        return this.listIterator(0);
    }

    @Override
    public final UnmodifiableIterator unmodifiableIterator() {
        return this.listIterator(0);
    }

    /**
     * Scans from the end so the last match wins; a null target likewise returns -1 at once.
     */
    @Override
    public int lastIndexOf(Object target) {
        if (target == null) {
            return -1;
        }

        int size = this.size();
        for (int i = size - 1; i >= 0; --i) {
            if (target.equals(this.get(i))) {
                return i;
            }
        }

        return -1;
    }

    @Override
    public ListIterator listIterator() {
        return this.listIterator(0);
    }

    @Override
    public final ImmutableListIterator listIterator(int index) {
        // index == size() is accepted because a list iterator may start after the last element;
        // any empty list gets the shared EMPTY_ITERATOR.
        if (index < 0 || index > size()) {
            throw new IndexOutOfBoundsException("index: " + index + ", size: " + size());
        }
        if (this.isEmpty()) {
            return EMPTY_ITERATOR;
        }
        return new ImmutableListIterator(this, index);
    }

    public ImmutableList reversed() {
        // Lists of zero or one element read the same backwards, so no view is created.
        if (size() <= 1) return this;
        return new ReversedImmutableList(this);
    }

    @Override
    public ImmutableList subList(int start, int end) {
        Checks.checkRangeIndexes(start, end, this.size());
        var length = end - start;
        // After the range check, a length equal to size() can only mean the whole list, so this
        // list is returned; an empty range such as subList(2, 2) gives EMPTY.
        if (length == size()) {
            return this;
        } else if (length == 0) {
            return RegularImmutableList.EMPTY;
        } else {
            return new SubImmutableList(this, start, length);
        }
    }

    @Override
    public final Object remove(final int n) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final Object set(final int n, Object element) {
        throw new UnsupportedOperationException();
    }
}
