package unnamed;

import kotlin.jvm.functions.Function1;

/** Maps a section to the name that the stored order holds. */
public final class ChipNameTransform implements Function1 {
    public final byte kind;

    public ChipNameTransform(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object item) {
        return ((ChipItem) item).name();
    }
}
