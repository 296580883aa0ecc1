package unnamed;

import com.evnelio.sunny2.setting.rearrange.RearrangeActivity;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** A section removed from the rearrange list leaves it and becomes a chip that adds it back. */
public final class OrderChangeListener implements Function1 {
    public final ChipItemAdapter adapter;
    public final RearrangeActivity activity;
    public final byte kind;

    public OrderChangeListener(ChipItemAdapter adapter, RearrangeActivity activity, byte kind) {
        this.adapter = adapter;
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object item) {
        List<ChipItem> list = new ArrayList<>(adapter.getCurrentList());
        list.remove(item);
        adapter.submitList(list);
        activity.addChip((ChipItem) item);
        return Unit.INSTANCE;
    }
}
