/*
 * Delays toolbar setup for a nested preference screen until its dialog is on screen, then calls
 * SettingsActivity.setupDialogToolbar with the screen and dialog captured when the listener was
 * made.
 */
package unnamed;

import android.app.Dialog;
import android.content.DialogInterface;
import android.preference.PreferenceScreen;

import com.evnelio.sunny.SettingsActivity;

/** Adds the settings toolbar to a nested screen's dialog once that dialog is shown. */
public final class DialogShowListener implements DialogInterface.OnShowListener {

    public final SettingsActivity activity;
    public final PreferenceScreen screen;
    public final Dialog dialog;

    public DialogShowListener(SettingsActivity activity, PreferenceScreen screen, Dialog dialog) {
        this.activity = activity;
        this.screen = screen;
        this.dialog = dialog;
    }

    @Override
    public void onShow(DialogInterface shown) {
        // The dialog from the constructor is used, not the shown argument.
        activity.setupDialogToolbar(screen, dialog);
    }
}
