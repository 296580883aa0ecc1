/*
 * List marked RandomAccess that adds tail(index), returning another RandomAccessList.
 */
package unnamed;

import java.util.List;
import java.util.RandomAccess;

public interface RandomAccessList extends List, RandomAccess {
    RandomAccessList tail(int index);
}
