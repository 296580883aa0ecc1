/*
 * Click handler for the rearrange screen, chosen by kind. Kind 0 clears every chip and resets the
 * list to ChipOrder.all. Kind 1 takes the clicked chip out of the group and appends its ChipItem
 * tag to the end of the list.
 */
package unnamed;

import android.view.View;

import com.evnelio.sunny2.setting.rearrange.RearrangeActivity;

import java.util.ArrayList;
import java.util.List;

/** The rearrange screen's clicks. 0: reset to the default order, 1: a chip adds its section to the list. */
public final class ItemClickListener implements View.OnClickListener {
    public final RearrangeActivity activity;
    public final byte kind;

    public ItemClickListener(RearrangeActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                activity.chipGroup.removeAllViews();
                activity.itemAdapter.submitList(ChipOrder.all);
                break;
            case 1: {
                activity.chipGroup.removeView(view);
                // getCurrentList is read-only, so the item is added to a copy, which submitList
                // then diffs against the old list.
                List<ChipItem> list = new ArrayList<>(activity.itemAdapter.getCurrentList());
                list.add((ChipItem) view.getTag());
                activity.itemAdapter.submitList(list);
                break;
            }
        }
    }
}
