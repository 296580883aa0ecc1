/*
 * Checkable view with an id that accepts an internal checked-change listener.
 */
package unnamed;

import android.widget.Checkable;

public interface CheckableView extends Checkable {
    int getId();

    void setInternalOnCheckedChangeListener(CheckedChangeListener listener);
}
