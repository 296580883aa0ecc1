package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

/** The app's language applied to contexts, and its date formats. */
public final class AppSetup {

    /** The day and time the weather was last updated, e.g. 16/12 14:30. */
    public static DateFormat getDateFormat() {
        return new SimpleDateFormat("dd/MM HH:mm");
    }

    /** base with locale as its configuration's locale, so its resources answer in that language. */
    public static Context wrapContext(Context base, Locale locale) {
        Configuration configuration = new Configuration(base.getResources().getConfiguration());
        configuration.setLocale(locale);
        return base.createConfigurationContext(configuration);
    }

    /**
     * Switches the running app to the language chosen in the settings: the default locale and the
     * application's resources follow it, so what is built from the application context (widgets,
     * notifications, the background refresh) and every screen started from now on use it.
     */
    @SuppressWarnings("deprecation")
    public static void applyLanguage(Context context) {
        Locale locale = LocaleUtils.getLocale(context);
        Locale.setDefault(locale);
        Resources resources = context.getApplicationContext().getResources();
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        weekdayFormat = null;
    }

    /** "dd/MM", made on first use by its callers. */
    public static SimpleDateFormat dayMonthFormat;

    /** The weekday's short name in the app's language, made on first use by its callers. */
    public static SimpleDateFormat weekdayFormat;

    /** A time of day, e.g. 14:30. */
    public static DateFormat getTimeFormat() {
        return new SimpleDateFormat("HH:mm");
    }

    /** The day and time a warning was issued, e.g. 16/12 14:30. */
    public static DateFormat getWarningTimeFormat() {
        return new SimpleDateFormat("dd/MM HH:mm");
    }
}
