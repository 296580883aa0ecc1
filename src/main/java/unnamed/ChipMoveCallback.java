/*
 * Lets rows of the rearrange list be dragged up or down but not swiped, and hands each step of a
 * drag to ChipItemAdapter.moveItem with the dragged and target positions.
 */
package unnamed;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/** Moves a dragged row of the rearrange list to where it is dropped over. */
public final class ChipMoveCallback extends ItemTouchHelper.SimpleCallback {
    public ChipMoveCallback() {
        super(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
    }

    @Override
    public final boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        ((ChipItemAdapter) recyclerView.getAdapter()).moveItem(viewHolder.getBindingAdapterPosition(), target.getBindingAdapterPosition());
        // Returning true tells ItemTouchHelper that the move was made, so it keeps tracking the
        // dragged row from its new position.
        return true;
    }

    @Override
    public final void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }
}
