/*
 * A single click listener that runs one of several actions, chosen by actionType and applied to
 * target: finishing an action mode, forwarding a dialog button's message, opening a choice dialog,
 * flipping a fragment's mode, reporting a picker value, opening a colour picker, passing a click
 * to a preference, toggling expanded tips, or collapsing a toolbar's expanded item. Both values
 * are fixed at construction. Each case casts target without a check, so a target whose type does
 * not match the chosen case fails with ClassCastException only when the view is clicked.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;
import androidx.preference.Preference;

import com.evnelio.sunny.R;
import com.evnelio.sunny.SettingsActivity;
import com.evnelio.sunny.fragment.SpecialWeatherTipsFragment;

import java.util.List;

/**
 * The cases of ActionClickListener that no app path reaches or whose targets are missing, moved here
 * unchanged when ActionClickListener came into the build. This file stays out of the build.
 */
final class ActionClickListenerLibrary implements View.OnClickListener {

    /**
     * Object the chosen case acts on; its runtime type must be the one that case casts to.
     */
    public final Object target;

    /**
     * Selects the branch in onClick: 0, 1, 2, 4, 5, 6, 7 and 10 have their own cases, and every
     * other value, 3 included, treats target as a Toolbar.
     */
    public final byte actionType;

    public ActionClickListenerLibrary(Object target, byte actionType) {
        super();
        this.actionType = actionType;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        byte actionId = this.actionType;
        switch (actionId) {
            case 0: {
                ActionModeHandle actionMode = (ActionModeHandle) this.target;
                actionMode.finish();
                return;
            }
            case 1: {
                DialogButtons buttons = (DialogButtons) this.target;

                // At most one message is chosen: the positive one when the positive button was
                // clicked and has a message, else the negative, else the neutral; a button without
                // a message sends nothing here. A copy from Message.obtain is sent so the stored
                // message is still there for the next click.
                Message msg = null;

                Message pm = buttons.positiveMessage;
                if (view == buttons.positiveButton && pm != null) {
                    msg = Message.obtain(pm);
                } else {
                    Message nm = buttons.negativeMessage;
                    if (view == buttons.negativeButton && nm != null) {
                        msg = Message.obtain(nm);
                    } else {
                        Message ntm = buttons.neutralMessage;
                        if (view == buttons.neutralButton && ntm != null) {
                            msg = Message.obtain(ntm);
                        }
                    }
                }

                if (msg != null) {
                    msg.sendToTarget();
                }

                // Whichever view was clicked, a message with what 1 and the dialog as obj then
                // goes to the handler, so handler must be set.
                Handler handler = buttons.handler;
                Dialog dialog = buttons.dialog;
                msg = handler.obtainMessage(1, (Object) dialog);
                msg.sendToTarget();
                return;
            }
            case 2: {
                HostFragment hostFragment = (HostFragment) this.target;

                // The choice dialog is built on the fragment's current activity, and its callback
                // gets this listener and the selector 6.
                FragmentActivity activity = hostFragment.getActivity();
                byte holderId = 6;
                ActionCallback selectionCallback = new ActionCallback(this, holderId);
                ChoiceDialog choiceDialog = new ChoiceDialog(activity, selectionCallback);
                choiceDialog.show();
                return;
            }
            case 4: {
                ModeFragment fragment = (ModeFragment) this.target;

                // Mode flips between 1 and 2, e.g. 2 becomes 1; any other mode is left as it is,
                // but the view is refreshed in every case.
                int mode = fragment.mode;
                if (mode == 2) {
                    fragment.setMode(1);
                } else {
                    mode = fragment.mode;
                    if (mode == 1) {
                        fragment.setMode(2);
                    }
                }

                View fragView = fragment.getView();
                fragment.updateView(fragView);
                return;
            }
            case 5: {
                PickerDialog dialog = (PickerDialog) this.target;

                PickerDialog.OnValueChangeListener listener = dialog.owner;
                // The owner gets the value before the dialog closes.
                listener.onValueChanged(dialog.value);
                dialog.dismiss();
                return;
            }
            case 6: {
                ColorPreference mPreference = (ColorPreference) this.target;

                // The new picker starts from the preference's current selection and carries its
                // index and default; with the preference as owner, a case-5 listener on that
                // dialog reports the value back to it.
                int selectedValue = mPreference.selectedValue;
                int defaultValue = mPreference.defaultValue;
                int index = mPreference.index;

                Context context = mPreference.getContext();
                PickerDialog dialog = new PickerDialog(context, R.style.Theme_MaterialComponents_Light_Dialog);

                dialog.owner = mPreference;
                dialog.value = selectedValue;
                dialog.index = index;
                dialog.defaultValue = defaultValue;

                dialog.show();
                return;
            }
            case 7: {
                Preference v = (Preference) this.target;

                // The click is handed on together with the clicked view.
                v.performClick(view);
                return;
            }
            case 10: {
                SpecialWeatherTipsFragment tipsFragment = (SpecialWeatherTipsFragment) this.target;

                boolean expanded = tipsFragment.expanded;
                // XOR with true inverts the flag; the tips are then shown again from the
                // fragment's own list so the new state takes effect.
                expanded ^= true;
                tipsFragment.expanded = expanded;

                tipsFragment.showTips(tipsFragment.tips);
                return;
            }
            default: {
                Toolbar tb = (Toolbar) this.target;

                // Only when the toolbar's f0 is set and holds a collapsible item is its action
                // view collapsed; otherwise the click does nothing.
                ExpandedMenuItem item;
                item = tb.f0;
                CollapsibleItem collapsible = null;
                if (item != null) {
                    collapsible = item.item;
                }
                if (collapsible != null) {
                    collapsible.collapseActionView();
                }
                return;
            }
        }
    }
}
