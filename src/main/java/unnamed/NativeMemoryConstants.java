/*
 * Holds ZERO, which is set to 0 when the class is initialized.
 */
package unnamed;

import libcore.io.Memory;

public abstract class NativeMemoryConstants {
    public static final int ZERO;

    static {
        ZERO = 0;
        Class<Memory> memoryClass = Memory.class;
    }
}
