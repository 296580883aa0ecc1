/*
 * Exposes the keys of an ArrayMap as a live Set. Every query and removal goes straight to the
 * backing map, so changes made through the view show up in the map and the other way round.
 * Iteration, hashing and array conversion walk the map by index with keyAt, from 0 up to map.s.
 * add and addAll always throw UnsupportedOperationException.
 */
package unnamed;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

public final class KeySetView implements Set {

    /**
     * This is the backing map, shared with whoever created the view; the view keeps no state of
     * its own.
     */
    public final ArrayMap map;

    public KeySetView(ArrayMap map) {
        this.map = map;
    }

    @Override
    public final boolean add(Object element) {
        throw new UnsupportedOperationException();
    }
    @Override
    public final boolean addAll(Collection elements) {
        throw new UnsupportedOperationException();
    }
    @Override
    public final void clear() {
        this.map.clear();
    }
    @Override
    public final boolean contains(Object element) {
        return this.map.containsKey(element);
    }
    @Override
    public final boolean containsAll(Collection elements) {
        return this.map.containsAll(elements);
    }
    @Override
    public final boolean equals(Object other) {
        ArrayMap map = this.map;
        if(this != other){
            if(other instanceof Set){
                try{
                    Set set = (Set) other;
                    // The sets are equal when the other Set's size matches map.s and every one of
                    // its elements is a key here. A NullPointerException or ClassCastException
                    // from either check counts as not equal rather than propagating.
                    if(map.s == set.size() && map.containsAll(set)){
                        return true;
                    }
                } catch(NullPointerException | ClassCastException ignored){

                }
                return false;
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Sums the keys' hash codes, with null counting as 0, as the Set contract requires. This
        // keeps the value in agreement with any other set holding the same keys; the loop
        // direction doesn't matter because addition commutes.
        int result = 0;
        SimpleArrayMap map = this.map;
        int size = map.s;

        for(int i = size - 1; i >= 0; --i){
            Object keyAtIndex = map.keyAt(i);
            result += keyAtIndex == null ? 0 : keyAtIndex.hashCode();
        }

        return result;
    }
    @Override
    public final boolean isEmpty() {
        return this.map.isEmpty();
    }
    @Override
    public final Iterator iterator() {
        // Each call returns a fresh iterator over the same backing map.
        return new KeySetIterator(this.map, (byte) 0);
    }
    @Override
    public final boolean remove(Object element) {
        SimpleArrayMap map = this.map;
        // A negative index means the key is absent, so nothing is removed and false is returned.
        int i = map.indexOfKey(element);

        if(i >= 0){
            map.removeAt(i);
            return true;
        }
        return false;
    }
    @Override
    public final boolean removeAll(Collection elements) {
        return this.map.removeAll(elements);
    }
    @Override
    public final boolean retainAll(Collection elements) {
        return this.map.retainAll(elements);
    }
    @Override
    public final int size() {
        return this.map.s;
    }

    @Override
    public final Object[] toArray(Object[] array) {
        SimpleArrayMap map = this.map;
        int size = map.s;
        // Follows the Collection.toArray(T[]) contract: an array that is too small is replaced by
        // a new one of the same component type, sized exactly to map.s. For example, a String[0]
        // passed with three keys yields a new String[3].
        if (array.length < size) {
            array = (Object[]) Array.newInstance(array.getClass().getComponentType(), size);
        }

        for(int i = 0; i < size; ++i){
            array[i] = map.keyAt(i);
        }

        // When the given array is longer, the slot just after the last key is set to null to mark
        // the end; later slots are left as they were.
        if (array.length > size) {
            array[size] = null;
        }
        return array;
    }
    @Override
    public final Object[] toArray() {
        SimpleArrayMap map = this.map;
        int size = map.s;

        // Always a new Object[] sized to map.s, so the caller owns the result.
        Object[] array = new Object[size];
        for(int i = 0; i < size; ++i){
            array[i] = map.keyAt(i);
        }

        return array;
    }

}
