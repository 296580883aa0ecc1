package unnamed;

import android.app.Dialog;
import android.preference.Preference;
import android.preference.PreferenceScreen;

import com.evnelio.sunny.SettingsActivity;

/**
 * Click listener of a nested preference screen: the screen's dialog, shown by the click, gets the
 * settings toolbar above its list.
 */
public final class ScreenClickListener implements Preference.OnPreferenceClickListener {

    public final SettingsActivity activity;
    public final PreferenceScreen screen;

    public ScreenClickListener(SettingsActivity activity, PreferenceScreen screen) {
        this.activity = activity;
        this.screen = screen;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        Dialog dialog = screen.getDialog();
        if (dialog != null) {
            activity.setupDialogToolbar(screen, dialog);
        }
        // false lets the click go on to the activity's onPreferenceTreeClick.
        return false;
    }
}
