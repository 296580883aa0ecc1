/*
 * Gathers what subclasses need to build weather notifications, once for each construction: a text
 * formatter and a state built from the same WeatherData, the settings, and three colours. The
 * colours are fixed in the constructor from the chosen notification theme, and createStyle paints
 * the custom collapsed layout with them.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.widget.RemoteViews;

import com.evnelio.sunny.R;
import com.evnelio.sunny2.data.model.WeatherData;

/**
 * What every weather notification starts from: the weather with its texts, the settings, and
 * the colours of the notification theme the user picked. The default theme takes the system's
 * notification colours; the white theme draws the app's own views in black on white.
 */
public class BaseWeatherNotification {
    public final Context context;
    public final WeatherTextFormatter formatter;
    public final TaggedHolder settings;
    public final DataState state;
    public final int textColor;
    public final int secondaryTextColor;
    public final int backgroundColor;
    public final boolean useCustomColors;

    public BaseWeatherNotification(Context context, WeatherData weatherData) {
        this.context = context;
        this.formatter = new WeatherTextFormatter(context, weatherData);
        this.settings = new TaggedHolder(context, (byte) 18);
        this.state = new DataState(weatherData);
        // The settings holder's field is read as SharedPreferences. A missing theme key falls back
        // to the default theme.
        SharedPreferences prefs = (SharedPreferences) this.settings.field;
        String defaultTheme = context.getString(R.string.pref_notification_theme_value_default);
        String theme = prefs.getString(context.getString(R.string.pref_key_notification_theme), defaultTheme);
        if (defaultTheme.equals(theme)) {
            // On the default theme, the text colour comes from the compat notification text style,
            // with black if the attribute is absent.
            TypedArray textAttributes = context.obtainStyledAttributes(R.style.TextAppearance_Compat_Notification,
                    new int[]{android.R.attr.textColor});
            this.textColor = textAttributes.getColor(0, Color.BLACK);
            textAttributes.recycle();
            // Secondary text and background come from colorOnSurface and colorBackground of the
            // DayNight theme. Each TypedArray is recycled after use, as its contract requires.
            TypedArray themeAttributes = context.obtainStyledAttributes(R.style.Theme_MaterialComponents_DayNight,
                    new int[]{R.attr.colorOnSurface, android.R.attr.colorBackground});
            this.secondaryTextColor = themeAttributes.getColor(0, Color.DKGRAY);
            this.backgroundColor = themeAttributes.getColor(1, Color.GREEN);
            themeAttributes.recycle();
            this.useCustomColors = false;
        } else {
            // Any other theme value gets fixed black, dark grey and white. useCustomColors is true
            // only when the value equals the white theme.
            this.textColor = Color.BLACK;
            this.secondaryTextColor = Color.DKGRAY;
            this.backgroundColor = Color.WHITE;
            this.useCustomColors = context.getString(R.string.pref_notification_theme_value_white).equals(theme);
        }
    }

    /**
     * The collapsed view in the theme's colours: the icon, then lines[0] over lines[1].
     */
    public final RemoteViews createStyle(String[] lines, int iconRes) {
        RemoteViews views = new RemoteViews(this.context.getPackageName(), R.layout.notification_custom);
        views.setInt(R.id.fl_main, "setBackgroundColor", this.backgroundColor);
        views.setImageViewResource(R.id.icon, iconRes);
        // The icon is tinted with the text colour so it matches line one.
        views.setInt(R.id.icon, "setColorFilter", this.textColor);
        // lines needs at least two entries, or this throws ArrayIndexOutOfBoundsException.
        views.setTextViewText(R.id.line1, lines[0]);
        views.setTextColor(R.id.line1, this.textColor);
        views.setTextViewText(R.id.line2, lines[1]);
        views.setTextColor(R.id.line2, this.secondaryTextColor);
        return views;
    }
}
