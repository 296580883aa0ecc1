/*
 * Growable array of slots backed by an AtomicReferenceArray: reads past the end return null
 * instead of throwing, and a write past the end copies the slots into a larger array, stores the
 * element, then publishes the new array.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceArray;

public final class AtomicArrayHolder {
    /**
     * Volatile, and replaced only after the new array is fully filled, so readers see either the
     * old array or the complete grown one.
     */
    private volatile AtomicReferenceArray<Object> array;

    public AtomicArrayHolder(int capacity) {
        this.array = new AtomicReferenceArray<>(capacity);
    }

    public final int length() {
        return this.array.length();
    }

    public final Object get(int index) {
        AtomicReferenceArray<Object> array = this.array;
        if (index < array.length()) {
            return array.get(index);
        }
        return null;
    }

    public final void set(int index, ArrayElement element) {
        AtomicReferenceArray<Object> atomicReferenceArray = this.array;
        int currentCapacity = atomicReferenceArray.length();
        // 当下标小于当前容量时，直接进行设置
        if (index < currentCapacity) {
            atomicReferenceArray.set(index, element);
            return;
        }

        // 否则扩容：取 index + 1 与两倍容量中的较大值
        int newCapacity = index + 1;
        // Growth takes the larger of twice the old length and index + 1: length 4 with index 5
        // gives 8, index 10 gives 11, and length 0 grows to exactly index + 1.
        int doubled = currentCapacity << 1;
        if (newCapacity < doubled) {
            newCapacity = doubled;
        } else {
            newCapacity = index + 1;
        }

        final AtomicReferenceArray<Object> newArray = new AtomicReferenceArray<>(newCapacity);

        // 复制原有的数据
        for (int i = 0; i < currentCapacity; i++) {
            newArray.set(i, atomicReferenceArray.get(i));
        }

        newArray.set(index, element);
        this.array = newArray;
    }
}
