package unnamed;

import android.preference.ListPreference;
import android.preference.Preference;

/**
 * Keeps a preference's summary in step with its value: a list shows the entry of its value (none
 * when the value is not among its entry values), any other preference the value as text.
 */
public final class SummaryUpdater implements Preference.OnPreferenceChangeListener {

    @Override
    public boolean onPreferenceChange(Preference preference, Object value) {
        String stringValue = value.toString();
        if (preference instanceof ListPreference) {
            ListPreference listPreference = (ListPreference) preference;
            int index = listPreference.findIndexOfValue(stringValue);
            preference.setSummary(index >= 0 ? listPreference.getEntries()[index] : null);
        } else {
            preference.setSummary(stringValue);
        }
        // The new value is always stored.
        return true;
    }
}
