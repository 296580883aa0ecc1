/*
 * Presents the keys of a BuilderMap as a Set that reads and writes straight through to that map,
 * so a change made through either one shows in the other. Single-element operations call the map
 * directly. Bulk mutations call the map's checkIsMutable before deferring to the superclass
 * implementation.
 */
package unnamed;

import java.io.Serializable;
import java.util.Collection;
import java.util.Iterator;

public final class KeySet extends MutableSetBase implements Serializable {
   /**
    * A shared instance backed by BuilderMap.EMPTY.
    */
   public static final KeySet EMPTY = new KeySet(BuilderMap.EMPTY);
   public final BuilderMap map;

   public KeySet() {
      super(0);
      this.map = new BuilderMap();
   }

   public KeySet(BuilderMap map) {
      super(0);
      map.getClass();
      this.map = map;
   }

   @Override
   public final boolean add(Object e) {
      // Reports a change only when addKey returns a non-negative result.
      return this.map.addKey(e) >= 0;
   }

   @Override
   public final boolean addAll(Collection c) {
      // A null collection fails here with a NullPointerException before the mutability check.
      c.getClass();
      this.map.checkIsMutable();
      return super.addAll(c);
   }

   @Override
   public final int getSize() {
      return this.map.count;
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
   public final boolean isEmpty() {
      return this.map.isEmpty();
   }

   @Override
   public final Iterator iterator() {
      BuilderMap map = this.map;
      map.getClass();
      return new BuilderMapIterator(map, (byte) 1);
   }

   @Override
   public final boolean remove(Object element) {
      BuilderMap map = this.map;
      // Mutability is checked before the lookup, so the check runs even when the element is
      // absent.
      map.checkIsMutable();
      int index = map.findKey(element);
      // A negative index means the key is absent; false is returned and the map is left untouched.
      if (index < 0) {
         return false;
      } else {
         map.removeKeyAt(index);
         return true;
      }
   }

   @Override
   public final boolean removeAll(Collection c) {
      c.getClass();
      this.map.checkIsMutable();
      return super.removeAll(c);
   }

   @Override
   public final boolean retainAll(Collection c) {
      c.getClass();
      this.map.checkIsMutable();
      return super.retainAll(c);
   }
}
