package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.preference.PreferenceManager;

import com.evnelio.sunny.R;

import java.util.Locale;

/** The app's language: the one chosen in the settings, or the system's while none is chosen. */
public final class LocaleUtils {
    public static Locale getLocale(Context context) {
        String language = PreferenceManager.getDefaultSharedPreferences(context)
                .getString(context.getString(R.string.pref_key_language), "");
        if (language == null || language.isEmpty()) {
            return Resources.getSystem().getConfiguration().getLocales().get(0);
        }
        return Locale.forLanguageTag(language);
    }

    /** True when the app's language is Chinese in traditional script (anything but zh-CN, zh-SG and zh-Hans). */
    public static boolean isTraditionalChinese(Context context) {
        Locale locale = getLocale(context);
        return "zh".equals(locale.getLanguage()) && !"Hans".equals(locale.getScript())
                && !"CN".equals(locale.getCountry()) && !"SG".equals(locale.getCountry());
    }
}
