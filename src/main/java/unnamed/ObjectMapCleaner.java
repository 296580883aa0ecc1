/*
 * Tracker holding a SlotMap. disposeAll walks every occupied slot, reads the items of any value
 * that is a Bucket, and then empties the map.
 */
package unnamed;

public final class ObjectMapCleaner implements ObjectTracker {
    public boolean hasChanges;
    public boolean enabled = true;
    public final SlotMap objectMap = new SlotMap();
    public boolean hasPending;

    public final void disposeAll() {
        SlotMap map = this.objectMap;
        Object[] values = map.values;
        long[] metadata = map.metadata;
        // Metadata holds one byte per slot and eight per long; groups 0 through metadata.length -
        // 2 are walked.
        int length = metadata.length - 2;
        if (length >= 0) {
            int i = 0;
            while (true) {
                long j = metadata[i];
                // skip groups whose slots are all empty or deleted
                if ((((~j) << 7) & j & (-9187201950435737472L)) != -9187201950435737472L) {
                    // Every group before the last scans 8 slots; the last group (i == length)
                    // scans 7, because i - length is 0, ~0 is -1, and -1 >>> 31 is 1.
                    int i2 = 8 - ((~(i - length)) >>> 31);
                    for (int i3 = 0; i3 < i2; i3++) {
                        // A metadata byte below 128 marks an occupied slot; shifting j right by 8
                        // moves to the next slot's byte.
                        if ((j & 255) < 128) {
                            // The slot index is the group number times eight plus the position
                            // within the group.
                            Object obj = values[(i << 3) + i3];
                            if (obj instanceof Bucket) {
                                Bucket bucket = (Bucket) obj;
                                Object[] items = bucket.items;
                                int size = bucket.size;
                                for (int i5 = 0; i5 < size; i5++) {
                                    Object item = items[i5];
                                }
                            }
                        }
                        j >>= 8;
                    }
                    // A group with fewer than 8 slots can only be the last one, so the walk ends
                    // there.
                    if (i2 != 8) {
                        break;
                    }
                }
                if (i == length) {
                    break;
                } else {
                    i++;
                }
            }
        }
        // The map is cleared only after the walk, so every bucket is read before its slot is
        // dropped.
        map.clear();
    }
}
