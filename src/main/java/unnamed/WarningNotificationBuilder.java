/*
 * Builds the Android notification for weather warnings from the formatter's weather data and the
 * shared preferences. The collapsed form lists the warnings in force and those cancelled since the
 * previous set, with a tinted icon. Depending on the preferences it may also add sound, vibration,
 * a delete broadcast and an expandable view with up to three warning rows.
 * buildOngoingNotification gates on preferences before delegating to buildNotification. Callers
 * set updateAction, previousWarningIds and currentWarningIds before building, because updateAction
 * decides ongoing state, alerting and whether the big view is made.
 */
package unnamed;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.format.DateFormat;
import android.util.TypedValue;
import android.view.View;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.evnelio.sunny.R;
import com.evnelio.sunny2.data.model.Warning;
import com.evnelio.sunny2.data.model.WarningData;
import com.evnelio.sunny2.data.model.WeatherData;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;

/**
 * Reads settings, formatter, textColor, backgroundColor and useCustomColors from the base builder;
 * settings.field holds the SharedPreferences and settings.value the Context used to resolve
 * preference keys.
 */
public final class WarningNotificationBuilder extends BaseNotificationBuilder {
    /**
     * Read by isOngoing and the alerting branch, so it must be set before buildNotification runs;
     * CLEAR forces a non-ongoing notification and, like NEW, turns on sound and vibration.
     */
    public UpdateAction updateAction = UpdateAction.NONE;

    /**
     * Warning type ids from the previous and current update; ids found only in the previous set
     * are reported as cancelled.
     */
    public HashSet<String> previousWarningIds;
    public HashSet<String> currentWarningIds;

    public WarningNotificationBuilder(Context context, WeatherData weatherData) {
        super(context, weatherData);
    }

    @Override
    public Notification buildOngoingNotification() {
        SharedPreferences pref = (SharedPreferences) settings.field;
        Context appContext = (Context) settings.value;
        // Both the master switch (default on) and the ongoing switch (default off) must be
        // enabled, otherwise null is returned.
        if (pref.getBoolean(appContext.getString(R.string.pref_key_notification_warning_enabled), true) &&
                pref.getBoolean(appContext.getString(R.string.pref_key_notification_warning_ongoing), false)) {
            List<WarningData> warnings = ((WeatherData) formatter.weatherData).getWarnings();
            if (warnings != null && warnings.size() > 0) {
                if (!warnings.isEmpty()) {
                    for (WarningData warning : warnings) {
                        // Each warning type string is itself a preference key, default off, so
                        // only warnings the user enabled make the ongoing notification appear.
                        if (pref.getBoolean(warning.getWarningType(), false)) {
                            // Stored in the field as well as passed, so isOngoing sees UNCHANGED
                            // during the build; the first enabled warning ends the loop.
                            updateAction = UpdateAction.UNCHANGED;
                            return buildNotification(updateAction, true);
                        }
                    }
                }
            }
        }
        // Null tells the caller that there is no ongoing notification to post.
        return null;
    }

    @Override
    public Notification buildNotification(UpdateAction updateAction, boolean ongoing) {
        Context appContext = (Context) settings.value;
        SharedPreferences prefs = (SharedPreferences) settings.field;
        final Context context = this.context;
        // Posted on the "warning_channel" channel, which must already exist on Android 8 and later
        // for the notification to show.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "warning_channel");

        StringBuilder inForceMsg = new StringBuilder();
        StringBuilder cancelledMsg = new StringBuilder();

        String title;
        String summary;
        WeatherData weather = (WeatherData) formatter.weatherData;

        // Names of types whose string id is -1 are skipped, so the text can be empty even when
        // warnings exist.
        if (formatter.hasWarnings()) {
            for (int i = 0; i < weather.getWarnings().size(); i++) {
                Warning wi = WarningTypes.findWarning(textColor, ((WarningData) weather.getWarnings().get(i)).getWarningType());
                if (wi.getStringId() != -1) {
                    inForceMsg.append(", ").append(context.getString(wi.getStringId()));
                }
            }

            if (inForceMsg.length() > 0) {
                inForceMsg.append(context.getString(R.string.warning_in_force));
                // Drops the leading ", " from the first append, e.g. ", Storm, Flood" plus the
                // in-force suffix becomes "Storm, Flood" followed by that suffix.
                inForceMsg.delete(0, 2);
            }

            // The heading carries the total count of warnings, including those with no name shown
            // above.
            title = String.format(context.getString(R.string.warning_num_in_force), weather.getWarnings().size(), Calendar.getInstance());
            // The cancelled text needs both id sets here; when either is null nothing is reported
            // as cancelled in the collapsed view.
            if (previousWarningIds != null && currentWarningIds != null) {
                for (String prevWarningId : previousWarningIds) {
                    if (!currentWarningIds.contains(prevWarningId)) { // cancelled warning
                        Warning wi = WarningTypes.findWarning(textColor, prevWarningId);
                        if (wi.getStringId() != -1) {
                            cancelledMsg.append(", ").append(context.getString(wi.getStringId()));
                        }
                    }
                }
                if (cancelledMsg.length() > 0) {
                    cancelledMsg.append(context.getString(R.string.warning_cancelled));
                    cancelledMsg.delete(0, 2);
                }
            }

        } else {
            inForceMsg.append(context.getString(R.string.warning_all_clear));
            title = context.getString(R.string.warning_all_cleared_desc);
        }

        // The in-force and cancelled parts are joined with ", " when both are there.
        if (inForceMsg.length() > 0 && cancelledMsg.length() > 0) {
            inForceMsg.append(", ");
        }
        // cancelledMsg stays empty in the all-clear branch, so the text is then just the all-clear
        // message.
        String text = inForceMsg.append(cancelledMsg).toString();
        summary = title;
        String total = text;

        // contents[0] is the warning list text and contents[1] the count heading; below they
        // become the content title and content text in that order.
        String[] contents = new String[] { total, summary };

        int largeIconId = R.drawable.ic_notif_warn_cleared;

        WeatherTextFormatter textFormatter = new WeatherTextFormatter(context, weather);
        // A separate formatter over the same weather picks the small icon, with 0 in place of
        // textColor; without an active warning the all-clear drawable stays.
        if (textFormatter.hasWarnings() && textFormatter.getActiveWarning() != null) {
            Warning wi = WarningTypes.findWarning(0, textFormatter.getActiveWarning().getWarningType());
            largeIconId = wi.getDrawableResId();
        }
        
        builder.setSmallIcon(largeIconId);
        
        // Auto-cancel and ongoing are always set opposite to each other. Both follow isOngoing(),
        // which is false for CLEAR.
        builder.setAutoCancel(!isOngoing());
        builder.setOngoing(isOngoing());

        // Same tinted bitmap as the big view's icon, so both show the same warning.
        builder.setLargeIcon(getIconBitmap());
        builder.setOnlyAlertOnce(true);

        // Priority is stored as a string preference, default "0", and converted by parsePriority.
        int priority = TaggedHolder.parsePriority(prefs.getString(appContext.getString(R.string.pref_key_notification_warning_priority), "0"));

        builder.setPriority(priority);

        builder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC);
        builder.setColor(context.getColor(R.color.notification_accent_color));

        builder.setContentTitle(contents[0]);
        builder.setContentText(contents[1]);
        // With custom colors the collapsed view is replaced by createStyle's layout, wrapped in
        // the decorated style so the system header is kept.
        if (useCustomColors) {
            int styleIconId;
            if (formatter.getActiveWarning() != null) {
                styleIconId = WarningTypes.getWarningInfo(formatter.getActiveWarning(), textColor).iconResId;
            } else {
                styleIconId = R.drawable.ic_notif_warn_cleared;
            }
            builder.setCustomContentView(createStyle(contents, styleIconId));
            builder.setStyle(new NotificationCompat.DecoratedCustomViewStyle());
        }

        // An ongoing build never alerts; other builds alert only for NEW or CLEAR, while UNCHANGED
        // or NONE keep only-alert-once and set no sound.
        if (ongoing) {
            builder.setSilent(true);
            builder.setTicker(null);
        }
        else if (updateAction == UpdateAction.NEW || updateAction == UpdateAction.CLEAR) {
            final String tickerText = contents[0];
            // Only-alert-once, set true above, is cleared only for NEW or CLEAR builds, which are
            // the only ones that configure sound or vibration.
            builder.setOnlyAlertOnce(false);
            builder.setTicker(tickerText);

            final boolean vibrate = prefs.getBoolean(appContext.getString(R.string.pref_key_notification_warning_vibrate), false);
            final boolean noise = prefs.getBoolean(appContext.getString(R.string.pref_key_notification_warning_sound), false);
            final String ringtone = prefs.getString(appContext.getString(R.string.pref_key_notification_warning_sound_uri), "");
            // An empty ringtone pref (the default) means no custom sound URI, so a different
            // setDefaults value is used instead of passing a URI. With both vibrate and sound off, nothing is
            // set.
            if (vibrate) {
                if (noise) {
                    // Vibrate and sound with no custom URI: the system default sound, vibration
                    // and lights.
                    if ("".equals(ringtone)) {
                        builder.setDefaults(NotificationCompat.DEFAULT_ALL);
                    }
                    else {
                        // A custom URI replaces only the default sound, so vibration and lights
                        // still come from defaults.
                        builder.setDefaults(NotificationCompat.DEFAULT_VIBRATE | NotificationCompat.DEFAULT_LIGHTS);
                        builder.setSound(Uri.parse(ringtone));
                    }
                }
                else {
                    // Vibrate without sound.
                    builder.setDefaults(NotificationCompat.DEFAULT_VIBRATE | NotificationCompat.DEFAULT_LIGHTS);
                }
            }
            else if (noise) {
                if ("".equals(ringtone)) {
                    // Sound without vibration, using the default sound.
                    builder.setDefaults(NotificationCompat.DEFAULT_SOUND | NotificationCompat.DEFAULT_LIGHTS);
                }
                else {
                    // Sound without vibration through the custom URI, lights from defaults.
                    builder.setDefaults(NotificationCompat.DEFAULT_LIGHTS);
                    builder.setSound(Uri.parse(ringtone));
                }
            }
        }

        // Only a dismissable notification that does not report cancellations records this flag and
        // asks for a broadcast when the user deletes it.
        if (!isOngoing() && !isNotifyOnCancel()) {
            prefs.edit().putBoolean("com.evnelio.sunny.notification.warning_need_update_for_not_ongoing_not_notify_cancel", true).apply();

            Intent deleteIntent = new Intent("com.evnelio.sunny.notification.warning_deleted");
            // Addressed to this app, so that its manifest receiver gets it.
            deleteIntent.setPackage(context.getPackageName());
            // FLAG_UPDATE_CURRENT keeps one pending intent per request code, refreshing its extras
            // on each build; FLAG_IMMUTABLE is required for targets from Android 12.
            builder.setDeleteIntent(PendingIntent.getBroadcast(context, 9293, deleteIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        }

        // Tapping opens the main activity by class name; NEW_TASK is needed because it starts from
        // outside an activity.
        Intent resultIntent = new Intent().setClassName(context, "com.evnelio.sunny.MainActivity");
        resultIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        builder.setContentIntent(PendingIntent.getActivity(context, 0, resultIntent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));

        // The expandable view is on by default and is never built for a CLEAR update.
        if (prefs.getBoolean(appContext.getString(R.string.pref_key_notification_warning_expandable), true)) {
            if (updateAction != UpdateAction.CLEAR) {
                // The no-tint layout is paired with custom colors, whose background and text
                // colors are set below.
                RemoteViews bigView = new RemoteViews(context.getPackageName(), useCustomColors ? R.layout.notification_warning_no_tint : R.layout.notification_warning);

                bigView.setImageViewBitmap(R.id.icon, getIconBitmap());
                bigView.setTextViewText(R.id.line1, context.getString(R.string.word_warning_in_force));
                bigView.setCharSequence(R.id.btn_refresh, "setText", context.getString(R.string.action_refresh));
                // The refresh button sends an update broadcast to a named receiver class, under
                // request code 123.
                bigView.setOnClickPendingIntent(R.id.btn_refresh, PendingIntent.getBroadcast(context, 123,
                        new Intent("com.evnelio.sunny.data.update").setClassName(context, "com.evnelio.sunny.AppWidgetChangeModeReceiver"),
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
                // Shows the build time in the device's 12 or 24 hour setting.
                bigView.setTextViewText(R.id.notification_time, DateFormat.getTimeFormat(context).format(Calendar.getInstance().getTime()));

                if (useCustomColors) {
                    bigView.setInt(R.id.fl_main, "setBackgroundColor", backgroundColor);
                    bigView.setTextColor(R.id.line1, textColor);
                }

                // Rows are collected first and attached after line2 is worked out.
                ArrayList<RemoteViews> warningRows = new ArrayList<>();

                if (formatter.hasWarnings()) {
                    outer:
                    for (int i = 0; i < weather.getWarnings().size(); i++) {

                        // Rows come only from the first three warnings, so a skipped type leaves
                        // fewer than three rows, e.g. three warnings with one unnamed give two.
                        if (i >= 3) { // max 3 warnings to be shown

                            break outer;
                        }

                        WarningData warning = (WarningData) weather.getWarnings().get(i);

                        WarningInfo wi = WarningTypes.getWarningInfo(warning, textColor);

                        // Formats each warning's time as day/month and 24-hour time in the default
                        // locale.
                        SimpleDateFormat timeFormat = new SimpleDateFormat("(dd/MM HH:mm)");

                        RemoteViews item = null;

                        // A titleResId of -1 means the type has no display name, so no row is
                        // made.
                        if (wi.titleResId != -1) {

                            item = new RemoteViews(context.getPackageName(), R.layout.notification_warning_list_item);
                            item.setImageViewResource(R.id.warningIcon, wi.iconResId);
                            item.setInt(R.id.warningIcon, "setColorFilter", wi.color);
                            item.setTextViewText(R.id.warningTitle, context.getString(wi.titleResId));
                            item.setTextViewText(R.id.warningTime, timeFormat.format(warning.getTime().getTime()));

                            if (useCustomColors) {
                                item.setTextColor(R.id.warningTitle, textColor);
                                item.setTextColor(R.id.warningTime, textColor);
                            }
                        }

                        if (item != null) {
                            warningRows.add(item);
                        }
                    }
                }
                else {
                    bigView.setTextViewText(R.id.line1, context.getString(R.string.warning_all_clear));
                }

                StringBuffer line2 = new StringBuffer();

                // Unlike the collapsed text, a null currentWarningIds here makes every previous id
                // count as cancelled.
                if (previousWarningIds != null) {
                    for (String prevWarningId : previousWarningIds) {
                        if (currentWarningIds != null && currentWarningIds.contains(prevWarningId)) {
                            continue;
                        }

                        Warning wi = WarningTypes.findWarning(textColor, prevWarningId);
                        if (wi.getStringId() != -1) {
                            line2.append(", ").append(context.getString(wi.getStringId()));
                        }
                    }

                    if (line2.length() > 0) {
                        line2.append(context.getString(R.string.warning_cancelled));
                        line2.delete(0, 2);
                    }
                }

                // With five warnings, three rows show and the "more" line is formatted with 2; it
                // goes first, separated from any cancelled text by a blank line.
                if (formatter.hasWarnings() && weather.getWarnings().size() > 3) { // max 3 warnings to be shown
                    String lineMore = String.format(context.getString(R.string.notification_warning_more),
                            weather.getWarnings().size() - 3);
                    if (line2.length() > 0) {
                        line2.insert(0, "\n\n");
                    }

                    line2.insert(0, lineMore);
                }

                // line2 is only made visible when it has text; otherwise it keeps the layout's own
                // visibility.
                if (line2.length() > 0) {
                    bigView.setViewVisibility(R.id.line2, View.VISIBLE);
                    bigView.setTextViewText(R.id.line2, line2);
                }

                /*
                 * Warning List
                 */
                bigView.removeAllViews(R.id.widget_warning_list);
                // The list is emptied first so only this build's rows appear, in warning order.
                for (int i = 0; i < warningRows.size(); i++) {
                    bigView.addView(R.id.widget_warning_list, warningRows.get(i));
                }

                builder.setCustomBigContentView(bigView);
            }
        }

        // Returns the built notification without posting it; the caller posts it.
        return builder.build();
    }

    /**
     * Returns the tinted large icon for the active warning, or the all-clear icon.
     */
    public Bitmap getIconBitmap() {
        final Context context = this.context;
        // 64 dp converted to pixels, e.g. 128 px on a screen with density 2.
        final int iconSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 64f,
                context.getResources().getDisplayMetrics());

        final int iconColor;
        final int iconId;

        // Uses the active warning's icon and color; without one, the all-clear icon tinted with
        // the text color.
        if (formatter.getActiveWarning() != null) {
            WarningInfo wi = WarningTypes.getWarningInfo(formatter.getActiveWarning(), textColor);
            iconId = wi.iconResId;
            iconColor = wi.color;
        }
        else {
            iconId = R.drawable.ic_notif_warn_cleared;
            iconColor = textColor;
        }

        return IconUtils.createTintedBitmap(context, iconId, iconSize, iconColor);
    }

    /**
     * Defaults to true; when false, a non-ongoing notification gets the delete intent and the flag
     * in buildNotification.
     */
    public boolean isNotifyOnCancel() {
        final SharedPreferences pref = (SharedPreferences) settings.field;
        final Context appContext = (Context) settings.value;
        return pref.getBoolean(appContext.getString(R.string.pref_key_notification_warning_notify_cancel), true);
    }

    @Override
    public boolean isOngoing() {
        final SharedPreferences pref = (SharedPreferences) settings.field;
        final Context appContext = (Context) settings.value;
        boolean ongoing = pref.getBoolean(appContext.getString(R.string.pref_key_notification_warning_ongoing), false);
        // A CLEAR update is never ongoing, so the all-clear notification can be swiped away
        // whatever the preference says.
        return (updateAction == UpdateAction.CLEAR ? false : ongoing);
    }
}
