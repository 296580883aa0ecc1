/*
 * Touch listener on a list item that starts dragging its view holder through the rearrange
 * screen's ItemTouchHelper as soon as a finger goes down.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.evnelio.sunny2.setting.rearrange.RearrangeActivity;

public final class DragStartListener implements View.OnTouchListener {
    public final ChipItemAdapter owner;

    public final RecyclerView.ViewHolder callback;

    public DragStartListener(ChipItemAdapter owner, RecyclerView.ViewHolder callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // Every event returns true, so this view consumes the whole gesture; only ACTION_DOWN
        // starts the drag.
        if (motionEvent.getAction() != MotionEvent.ACTION_DOWN) {
            return true;
        }
        RearrangeActivity rearrangeActivity = this.owner.activity;
        // Throws NullPointerException if the adapter has no activity.
        rearrangeActivity.getClass();
        ItemTouchHelper helper = (ItemTouchHelper) rearrangeActivity.touchHelperHolder.getValue();
        helper.startDrag(this.callback);
        return true;
    }
}
