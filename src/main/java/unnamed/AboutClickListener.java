package unnamed;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.preference.Preference;

import com.evnelio.sunny.R;
import com.evnelio.sunny.SettingsActivity;

/**
 * The about items of the settings: help opens the help page, about shows the about dialog (its
 * rows call SettingsActivity.onAboutDialogClick), rate opens the app's store page and the licence
 * item lists the open-source licences.
 */
public final class AboutClickListener implements Preference.OnPreferenceClickListener {

    public final SettingsActivity activity;

    public AboutClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        String key = preference.getKey();
        if (key.equals(activity.getString(R.string.pref_key_about_help))) {
            DisplayUtils.openUrl(activity, activity.getString(R.string.url_help));
        } else if (key.equals(activity.getString(R.string.pref_key_about_about))) {
            new AlertDialog.Builder(activity)
                    .setTitle(preference.getTitle())
                    // inflated by the activity, so that the rows' android:onClick finds onAboutDialogClick
                    .setView(activity.getLayoutInflater().inflate(R.layout.dialog_about, null))
                    .setPositiveButton(R.string.btn_close, null)
                    .show();
        } else if (key.equals(activity.getString(R.string.pref_key_about_rate))) {
            String packageName = activity.getPackageName();
            try {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
            } catch (ActivityNotFoundException e) {
                // Without a store app the store's web page is opened instead.
                DisplayUtils.openUrl(activity, "https://play.google.com/store/apps/details?id=" + packageName);
            }
        } else if (key.equals(activity.getString(R.string.pref_key_about_oss_license))) {
            new AlertDialog.Builder(activity)
                    .setTitle(preference.getTitle())
                    .setMessage(R.string.oss_licenses)
                    .setPositiveButton(R.string.btn_close, null)
                    .show();
        } else {
            return false;
        }
        return true;
    }
}
