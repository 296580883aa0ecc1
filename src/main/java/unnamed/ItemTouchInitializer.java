package unnamed;

import androidx.recyclerview.widget.ItemTouchHelper;

import kotlin.jvm.functions.Function0;

/** Creates the rearrange list's touch helper: rows move up and down, none is swiped. */
public final class ItemTouchInitializer implements Function0 {
    public final byte kind;

    public ItemTouchInitializer(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        return new ItemTouchHelper(new ChipMoveCallback());
    }
}
