package unnamed;

import android.util.Log;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;

import com.evnelio.sunny2.setting.rearrange.RearrangeActivity;

public final class DragStartListener implements View.OnTouchListener {
    public final RearrangeAdapter owner;

    public final DragItemHolder callback;

    public DragStartListener(RearrangeAdapter owner, DragItemHolder callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        if (motionEvent.getAction() != 0) {
            return true;
        }
        RearrangeActivity rearrangeActivity = this.owner.activity;
        rearrangeActivity.getClass();
        ItemDragHelper helper = (ItemDragHelper) rearrangeActivity.touchHelperHolder.getValue();
        // The drag flags live in the third byte of the resolved movement flags.
        if ((DragCallback.resolveFlags(196611, helper.recyclerView.getLayoutDirection()) & 0xff0000) == 0) {
            Log.e("ItemTouchHelper", "Start drag has been called but dragging is not enabled");
            return true;
        }
        ListViewHolder holder = this.callback;
        if (holder.itemView.getParent() != helper.recyclerView) {
            Log.e("ItemTouchHelper", "Start drag has been called with a view holder which is not a child of the RecyclerView which is controlled by this ItemTouchHelper.");
            return true;
        }
        VelocityTracker velocityTracker = helper.velocityTracker;
        if (velocityTracker != null) {
            velocityTracker.recycle();
        }
        helper.velocityTracker = VelocityTracker.obtain();
        helper.dragDy = 0.0f;
        helper.dragDx = 0.0f;
        helper.select(holder, 2);
        return true;
    }
}
