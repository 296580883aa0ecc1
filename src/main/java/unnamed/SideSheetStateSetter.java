/*
 * Command that moves a SideSheetBehavior to a stored state when performed, and refuses states 1
 * and 2 with an IllegalArgumentException naming DRAGGING or SETTLING. When the behavior's
 * reference p still holds a view, the change goes through a StateSettleTask that is run at once or
 * posted to that view. Otherwise the state is handed to the behavior's s method.
 */
package unnamed;

import android.view.View;
import android.view.ViewParent;

import com.google.android.material.sidesheet.SideSheetBehavior;

import java.lang.ref.Reference;

public final class SideSheetStateSetter implements ViewCommand
{
    public final SideSheetBehavior behavior;
    public final byte state;
    
    public SideSheetStateSetter(final SideSheetBehavior behavior, final int state) {
        this.behavior = behavior;
        // The state is narrowed to a byte, so only values within byte range keep their value.
        this.state = (byte)state;
    }
    
    @Override
    public final boolean perform(View view) {
        final byte state = this.state;
        if (state != 1 && state != 2) {
            final SideSheetBehavior behavior = this.behavior;
            final Reference viewRef = behavior.p;
            if (viewRef != null && viewRef.get() != null) {
                view = (View) behavior.p.get();
                final StateSettleTask settleTask = new StateSettleTask(behavior, state);
                // The task runs right away unless the view is attached and its parent has a layout
                // pending. In that case it is posted so that it runs after that pass.
                final ViewParent parent = view.getParent();
                // Wait for a pending layout before settling
                if (parent == null || !parent.isLayoutRequested() || !view.isAttachedToWindow()) {
                    settleTask.run();
                }
                else {
                    view.post((Runnable)settleTask);
                }
            }
            else {
                behavior.s(state);
            }
            return true;
        }
        final StringBuilder sb = new StringBuilder("STATE_");
        String stateName;
        if (this.state == 1) {
            stateName = "DRAGGING";
        }
        else {
            stateName = "SETTLING";
        }
        sb.append(stateName);
        sb.append(" should not be set externally.");
        throw new IllegalArgumentException(sb.toString());
    }
}
