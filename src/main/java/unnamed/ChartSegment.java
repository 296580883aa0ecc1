/*
 * Holds a chart segment's index and items, plus min, max and marker slots that the constructor
 * leaves null.
 */
package unnamed;

import java.util.ArrayList;

public final class ChartSegment implements tu2 {
	
    public final int index;

    public final ArrayList items;

    public Float minValue;

    public Float maxValue;

    public kj3 startMarker;

    public kj3 endMarker;

    public ChartSegment(int index, ArrayList items) {
        this.index = index;
        this.items = items;
        this.minValue = null;
        this.maxValue = null;
        this.startMarker = null;
        this.endMarker = null;
    }

    @Override
    public final boolean s() {
        // True only when the segment's own item list contains the segment itself, as judged by the
        // list's equals.
        return items.contains(this);
    }
}
