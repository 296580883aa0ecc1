/*
 * Abstract holder of an insertion-ordered extras map; equality, hash code and string form all
 * derive from that map alone, whatever the subclass.
 */
package unnamed;

import java.util.LinkedHashMap;

public abstract class CreationExtras {
    public final LinkedHashMap extras = new LinkedHashMap<>();

    @Override
    public final boolean equals(Object o) {
        return o instanceof CreationExtras && extras.equals(((CreationExtras)o).extras);
    }

    @Override
    public final int hashCode() {
        return extras.hashCode();
    }

    @Override
    public final String toString() {
        return "CreationExtras(extras=" + extras + ")";
    }
}
