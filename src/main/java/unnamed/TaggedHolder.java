/*
 * Decides and posts the app's notifications, and also serves as a general two-slot holder: value
 * and field are plain Objects whose types depend on the method called. showNotifications reads a
 * Context from value and WeatherData from field. It settles the weather, warning, special-tip and
 * heat-stress notifications, comparing each against state kept in SharedPreferences, and only then
 * posts or cancels them by fixed ids. Other methods use value as a growable int array padded with
 * -1, cache a name-to-class-name map of transport backends in field, or read settings through the
 * Context/SharedPreferences pair set up by the kind-18 constructor. The slots are overwritten in
 * place, so callers must fill them with the types the chosen method casts to.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.ContextThemeWrapper;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.google.android.datatransport.cct.CctBackendFactory;
import com.google.android.datatransport.runtime.backends.TransportBackendDiscovery;
import com.google.gson.reflect.TypeToken;
import com.evnelio.sunny.R;
import com.evnelio.sunny.notification.SpecialWeatherTipsTypeToken;
import com.evnelio.sunny2.data.model.HeatStress;
import com.evnelio.sunny2.data.model.SpecialWeatherTip;
import com.evnelio.sunny2.data.model.WarningData;
import com.evnelio.sunny2.data.model.WeatherData;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.Pair;
import kotlin.text.StringsKt;

/** Single holder class whose concrete type is selected by [kind]. */
public final class TaggedHolder {

    /**
     * Tag fixed at construction; among the shown code only the Context constructor branches on it,
     * where 18 loads the default SharedPreferences.
     */
    public final byte kind;
    /**
     * Holds a Context for the notification and settings methods, or an int[] for clearIndexes and
     * ensureCapacity; each method casts it without checking.
     */
    public Object value;
    /**
     * Holds the WeatherData for showNotifications, the SharedPreferences for the settings readers,
     * or the cached backend map for createBackend.
     */
    public Object field;
    /**
     * Read only by execute, which copies it into value, so it must be assigned before execute
     * runs.
     */
    public Context context;
    public NotificationManagerCompat notificationCenter;

    /**
     * Empty text counts as "0"; "10" maps to PRIORITY_MIN, "100" to PRIORITY_MAX, and any other
     * number to PRIORITY_DEFAULT, so "0" and "55" both give PRIORITY_DEFAULT. Non-numeric text
     * makes Integer.valueOf throw NumberFormatException, and null text fails on length().
     */
    public static int parsePriority(String text) {
        int priority = Integer.valueOf(text.length() == 0 ? "0" : text);
        if (priority != 10) {
            return priority != 100 ? NotificationCompat.PRIORITY_DEFAULT : NotificationCompat.PRIORITY_MAX;
        } else {
            return NotificationCompat.PRIORITY_MIN;
        }
    }

    /**
     * All four decisions are made first and every post or cancel happens at the end. value must
     * hold a Context; with field null, only the channels are set up and value is still replaced by
     * the themed wrapper.
     */
    public final void showNotifications() {
        // Channels are set up before anything else, including when no weather data is present.
        new NotificationChannelInitializer((Context) this.value).createChannels();
        Context baseContext = (Context) this.value;
        ContextThemeWrapper themedContext = new ContextThemeWrapper(baseContext, R.style.AppTheme);
        // Later reads of this.value, including the warning, tip and heat contexts and the posting
        // phase, get the AppTheme wrapper; a second call wraps the wrapper again.
        this.value = themedContext;
        WeatherData weatherData = (WeatherData) this.field;
        if (weatherData != null) {
            WeatherNotification weatherBuilder = new WeatherNotification(themedContext, weatherData);
            TaggedHolder weatherSettings = weatherBuilder.settings;
            Notification weatherNotification;
            // The weather notification is on unless its preference is explicitly false; when it is
            // off, the null result makes the posting phase cancel id 10.
            if (((SharedPreferences) weatherSettings.field)
                    .getBoolean(((Context) weatherSettings.value).getString(R.string.pref_key_notification_weather_enabled), true)) {
                weatherNotification = weatherBuilder.buildNotification(false);
            } else {
                weatherNotification = null;
            }

            WarningNotificationBuilder warningBuilder = new WarningNotificationBuilder((Context) this.value, weatherData);
            TaggedHolder warningSettings = warningBuilder.settings;
            SharedPreferences warningPrefs = (SharedPreferences) warningSettings.field;
            // Like the weather switch, a missing warning preference counts as enabled.
            boolean warningEnabled = warningPrefs.getBoolean(
                    ((Context) warningSettings.value).getString(R.string.pref_key_notification_warning_enabled), true);
            UpdateAction none = UpdateAction.NONE;
            UpdateAction newAction = UpdateAction.NEW;
            UpdateAction clear = UpdateAction.CLEAR;
            UpdateAction unchanged = UpdateAction.UNCHANGED;
            Notification warningNotification;
            if (warningEnabled) {
                // The previously notified warning types are stored as a JSON string array; a null
                // result here takes the first-time branch below.
                String[] previous = new GsonHelper().fromJson(
                        warningPrefs.getString("previous_warning", ""), String[].class);
                ArrayList allWarnings = new ArrayList<>();
                ArrayList enabledWarnings = new ArrayList<>();
                DataState state = warningBuilder.state;
                // Each warning type goes into allWarnings, but into enabledWarnings only when a
                // boolean preference named after that type is true (default false). For example,
                // warnings of types A and B with only A switched on give enabledWarnings [A]. With
                // no data, both lists stay empty.
                if (state.hasData()) {
                    WeatherData data = (WeatherData) state.data;
                    Collection warnings = data.getWarnings();
                    int size = warnings.size();
                    for (int i = 0; i < size; i++) {
                        allWarnings.add(((WarningData) data.getWarnings().get(i)).getWarningType());
                        if (warningPrefs.getBoolean(((WarningData) data.getWarnings().get(i)).getWarningType(), false)) {
                            enabledWarnings.add(((WarningData) data.getWarnings().get(i)).getWarningType());
                        }
                    }
                }
                UpdateAction action;
                // With no stored list, any enabled warning is saved and marked NEW; with none
                // enabled nothing happens.
                if (previous == null) {
                    if (enabledWarnings.size() > 0) {
                        String json = new GsonHelper().toJson(enabledWarnings);
                        warningPrefs.edit().putString("previous_warning", json).apply();
                        warningBuilder.previousWarningIds = null;
                        warningBuilder.currentWarningIds = null;
                        action = newAction;
                    } else {
                        action = none;
                    }
                } else if (enabledWarnings.size() > 0) {
                    // Both sides become sets, so order and duplicates do not count: stored [A,B]
                    // against current [B,A] are equal and fall through to the ongoing check below,
                    // giving UNCHANGED when ongoing and NONE otherwise.
                    warningBuilder.previousWarningIds = new HashSet<>(Arrays.asList(Arrays.copyOf(previous, previous.length)));
                    HashSet current = warningBuilder.currentWarningIds = new HashSet<>(enabledWarnings);
                    decided: {
                        sameWarnings: {
                            if (!Intrinsics.areEqual(warningBuilder.previousWarningIds, current)) {
                                if (warningBuilder.currentWarningIds.size() == 0) {
                                    if (warningBuilder.previousWarningIds.size() == 0) {
                                        break sameWarnings;
                                    }
                                }
                                // Fewer warnings than before, for example stored {A,B} against
                                // current {A}. When the notification is neither notify-on-cancel
                                // nor ongoing, a stored flag chooses UNCHANGED over NONE.
                                if (warningBuilder.previousWarningIds.size() > warningBuilder.currentWarningIds.size()
                                        && !warningBuilder.isNotifyOnCancel() && !warningBuilder.isOngoing()) {
                                    if (warningPrefs.getBoolean(
                                            "com.evnelio.sunny.notification.warning_need_update_for_not_ongoing_not_notify_cancel",
                                            false)) {
                                        action = unchanged;
                                        break decided;
                                    }
                                    action = none;
                                    break decided;
                                }
                                // The same shrinking case on an ongoing notification keeps it as
                                // UNCHANGED.
                                if (warningBuilder.previousWarningIds.size() > warningBuilder.currentWarningIds.size()
                                        && !warningBuilder.isNotifyOnCancel() && warningBuilder.isOngoing()) {
                                    action = unchanged;
                                    break decided;
                                }
                                // Every other difference, such as stored {A} against current
                                // {A,B}, a same-size swap, or a shrink with notify-on-cancel set,
                                // counts as a new warning.
                                action = newAction;
                                break decided;
                            }
                        }
                        if (!warningBuilder.isOngoing()) {
                            action = none;
                        } else {
                            action = unchanged;
                        }
                    }
                    // The stored list is rewritten on every path of this branch, so the next run
                    // compares against today's enabled set.
                    String json = new GsonHelper().toJson(enabledWarnings.toArray(new String[0]));
                    warningPrefs.edit().putString("previous_warning", json).apply();
                } else if (enabledWarnings.size() == 0) {
                    warningBuilder.previousWarningIds = null;
                    warningBuilder.currentWarningIds = null;
                    warningPrefs.edit().putString("previous_warning", "").apply();
                    if (warningBuilder.isNotifyOnCancel()) {
                        action = clear;
                    } else {
                        action = UpdateAction.CANCELLED;
                    }
                } else {
                    action = none;
                }
                // The chosen action is recorded on the builder and is also passed explicitly to
                // buildNotification.
                warningBuilder.updateAction = action;
                // Switches on declaration position. Ordinal 0 builds nothing, ordinal 4 cancels id
                // 20 and resets the stored list, and any other builds a notification. Reordering
                // UpdateAction changes this.
                int ordinal = action.ordinal();
                if (ordinal != 0) {
                    if (ordinal != 4) {
                        warningNotification = warningBuilder.buildNotification(warningBuilder.updateAction, false);
                    } else {
                        Context builderContext = warningBuilder.context;
                        NotificationManager manager = (NotificationManager) builderContext.getSystemService(Context.NOTIFICATION_SERVICE);
                        // Cancelled through both NotificationManagerCompat and the manager.
                        NotificationManagerCompat.from(builderContext).cancel(20);
                        manager.cancel(20);
                        PreferenceManager.getDefaultSharedPreferences(builderContext).edit().putString("previous_warning", "")
                                .apply();
                        warningNotification = null;
                    }
                } else {
                    warningNotification = null;
                }
            } else {
                warningNotification = null;
            }

            // Tip section: the chain of settings reads below leads to the enable check, and the
            // result is a pair of notifications to post and ids to cancel.
            Context tipContext = (Context) this.value;
            TaggedHolder tipSettings = new TaggedHolder(tipContext, (byte) 18);
            Context tipSettingsContext = (Context) tipSettings.value;
            SharedPreferences tipSettingsPrefs = (SharedPreferences) tipSettings.field;
            tipSettingsPrefs.getBoolean(tipSettingsContext.getString(R.string.pref_key_disable_location), false);
            tipSettings.isMetricStyle();
            tipSettingsPrefs.getString(tipSettingsContext.getString(R.string.pref_key_temperature_style), "").equals("50");
            tipContext.getString(R.string.temperature_format);
            tipContext.getString(R.string.humidity_format);
            SharedPreferences tipPrefs = PreferenceManager.getDefaultSharedPreferences(tipContext);
            String tipTheme = tipPrefs.getString(tipContext.getString(R.string.pref_key_notification_theme),
                    tipContext.getString(R.string.pref_notification_theme_value_default));
            if (Intrinsics.areEqual(tipContext.getString(R.string.pref_notification_theme_value_default), tipTheme)) {
                TypedArray textAttributes = tipContext.obtainStyledAttributes(R.style.TextAppearance_Compat_Notification,
                        new int[]{android.R.attr.textColor});
                textAttributes.getColor(0, Color.BLACK);
                textAttributes.recycle();
                TypedArray themeAttributes = tipContext.obtainStyledAttributes(R.style.Theme_MaterialComponents_DayNight,
                        new int[]{R.attr.colorOnSurface, android.R.attr.colorBackground});
                themeAttributes.getColor(0, Color.DKGRAY);
                themeAttributes.getColor(1, Color.GREEN);
                themeAttributes.recycle();
            } else {
                Intrinsics.areEqual(tipContext.getString(R.string.pref_notification_theme_value_white), tipTheme);
            }
            int tipUiMode = tipContext.getResources().getConfiguration().uiMode;
            Pair tipUpdates;
            // The tip switch defaults to on; when it is off, tipUpdates stays null, so the posting
            // phase neither posts nor cancels any tip.
            if (!tipPrefs.getBoolean(tipContext.getString(R.string.pref_key_notification_tip_enabled), true)) {
                tipUpdates = null;
            } else {
                // Tips with null content are skipped, and a null tip list acts as an empty one,
                // which leads to every stored tip id being cancelled below.
                Iterable tips = weatherData.getSpecialWeatherTips();
                List tipTexts;
                if (tips != null) {
                    ArrayList texts = new ArrayList<>();
                    tipTexts = texts;
                    for (SpecialWeatherTip tip : (Iterable<SpecialWeatherTip>) tips) {
                        String text = tip.getContent();
                        if (text != null) {
                            texts.add(text);
                        }
                    }
                } else {
                    tipTexts = Collections.emptyList();
                }
                // The stored map from tip text to notification id, kept as JSON, lets the same
                // text keep the same id across runs; an empty or missing string starts a fresh
                // map.
                String storedIds = tipPrefs.getString("tip_notification_ids", "");
                Type idsType = new SpecialWeatherTipsTypeToken().getType();
                Map ids;
                if (storedIds != null && storedIds.length() != 0) {
                    ids = (Map) new GsonHelper().fromJsonTyped(storedIds, TypeToken.get(idsType));
                } else {
                    ids = new LinkedHashMap<>();
                }
                ArrayList toNotify = new ArrayList<>();
                ArrayList toCancel = new ArrayList<>();
                Map newIds = new LinkedHashMap<>();
                for (String text : (List<String>) tipTexts) {
                    Integer storedId = (Integer) ids.get(text);
                    int id;
                    if (storedId != null) {
                        id = storedId;
                    } else {
                        // A text without a stored id gets its hashCode plus 30, so a text whose
                        // hashCode is 5 gets id 35.
                        id = text.hashCode() + 30;
                    }
                    // Only texts missing from the stored map get a notification built; texts
                    // already shown keep their id and are not posted again.
                    if (!ids.containsKey(text)) {
                        Integer boxedId = id;
                        NotificationCompat.Builder builder = new NotificationCompat.Builder(tipContext, "special_weather_tips_channel");
                        builder.setSmallIcon(R.drawable.ic_tips);
                        builder.setAutoCancel(true);
                        builder.setOngoing(false);
                        builder.setOnlyAlertOnce(false);
                        // The priority preference goes through parsePriority, and its default "0"
                        // gives PRIORITY_DEFAULT.
                        builder.setPriority(parsePriority(tipPrefs.getString(
                                tipContext.getString(R.string.pref_key_notification_tip_priority), "0")));
                        builder.setContentTitle(tipContext.getString(R.string.word_special_weather_tips));
                        builder.setContentText(text);
                        builder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC);
                        builder.setColor(tipContext.getColor(R.color.notification_accent_color));
                        NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle();
                        style.bigText(text);
                        builder.setStyle(style);
                        builder.setTicker(text);
                        boolean vibrate = tipPrefs.getBoolean(tipContext.getString(R.string.pref_key_notification_tip_vibrate),
                                false);
                        boolean sound = tipPrefs.getBoolean(tipContext.getString(R.string.pref_key_notification_tip_sound),
                                false);
                        String soundUri = tipPrefs.getString(tipContext.getString(R.string.pref_key_notification_tip_sound_uri),
                                "");
                        // With vibrate and sound both on and no custom URI, all defaults apply. A
                        // custom URI drops the default sound for setSound and keeps lights plus
                        // vibrate when that is on. Sound alone with an empty URI gives sound and
                        // lights. With neither on, no defaults are set.
                        if (vibrate) {
                            if (sound) {
                                if ("".equals(soundUri)) {
                                    builder.setDefaults(NotificationCompat.DEFAULT_ALL);
                                } else {
                                    builder.setDefaults(NotificationCompat.DEFAULT_VIBRATE | NotificationCompat.DEFAULT_LIGHTS);
                                    builder.setSound(Uri.parse(soundUri));
                                }
                            } else {
                                builder.setDefaults(NotificationCompat.DEFAULT_VIBRATE | NotificationCompat.DEFAULT_LIGHTS);
                            }
                        } else if (sound) {
                            if ("".equals(soundUri)) {
                                builder.setDefaults(NotificationCompat.DEFAULT_SOUND | NotificationCompat.DEFAULT_LIGHTS);
                            } else {
                                builder.setDefaults(NotificationCompat.DEFAULT_LIGHTS);
                                builder.setSound(Uri.parse(soundUri));
                            }
                        }
                        // Every tip shares request code 9294 with the same action, so all of them
                        // get the same delete PendingIntent, its extras refreshed by
                        // FLAG_UPDATE_CURRENT.
                        builder.setDeleteIntent(PendingIntent.getBroadcast(tipContext, 9294,
                                new Intent("com.evnelio.sunny.notification.tips_deleted"), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
                        // Tapping opens the main activity named by class; NEW_TASK lets it start
                        // from a notification, outside any existing task.
                        Intent intent = new Intent().setClassName(tipContext, "com.evnelio.sunny.MainActivity");
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        builder.setContentIntent(PendingIntent.getActivity(tipContext, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
                        Notification built = builder.build();
                        toNotify.add(new Pair(boxedId, built));
                    }
                    // Every current text, new or kept, goes into the map that replaces the stored
                    // one, so the saved map holds exactly today's tips.
                    newIds.put(text, id);
                }
                // A stored text that is no longer among the tips has its id cancelled. For
                // example, stored {X:35, Y:40} with current [Y, Z] posts only Z, cancels 35, and
                // saves Y and Z.
                for (Map.Entry entry : (Set<Map.Entry>) ids.entrySet()) {
                    String key = (String) entry.getKey();
                    int id = ((Number) entry.getValue()).intValue();
                    if (!tipTexts.contains(key)) {
                        toCancel.add(Integer.valueOf(id));
                    }
                }
                String json = new GsonHelper().toJson(newIds);
                tipPrefs.edit().putString("tip_notification_ids", json).apply();
                tipUpdates = new Pair(toNotify, toCancel);
            }

            // Heat section: the settings reads below mirror the tip section before the heat enable
            // check.
            Context heatContext = (Context) this.value;
            TaggedHolder heatSettings = new TaggedHolder(heatContext, (byte) 18);
            ((SharedPreferences) heatSettings.field)
                    .getBoolean(((Context) heatSettings.value).getString(R.string.pref_key_disable_location), false);
            heatSettings.isMetricStyle();
            ((SharedPreferences) heatSettings.field).getString(((Context) heatSettings.value).getString(R.string.pref_key_temperature_style), "")
                    .equals("50");
            heatContext.getString(R.string.temperature_format);
            heatContext.getString(R.string.humidity_format);
            SharedPreferences heatPrefs = PreferenceManager.getDefaultSharedPreferences(heatContext);
            String heatTheme = heatPrefs.getString(heatContext.getString(R.string.pref_key_notification_theme),
                    heatContext.getString(R.string.pref_notification_theme_value_default));
            if (Intrinsics.areEqual(heatContext.getString(R.string.pref_notification_theme_value_default), heatTheme)) {
                TypedArray textAttributes = heatContext.obtainStyledAttributes(R.style.TextAppearance_Compat_Notification,
                        new int[]{android.R.attr.textColor});
                textAttributes.getColor(0, Color.BLACK);
                textAttributes.recycle();
                TypedArray themeAttributes = heatContext.obtainStyledAttributes(R.style.Theme_MaterialComponents_DayNight,
                        new int[]{R.attr.colorOnSurface, android.R.attr.colorBackground});
                themeAttributes.getColor(0, Color.DKGRAY);
                themeAttributes.getColor(1, Color.GREEN);
                themeAttributes.recycle();
            } else {
                Intrinsics.areEqual(heatContext.getString(R.string.pref_notification_theme_value_white), heatTheme);
            }
            int heatUiMode = heatContext.getResources().getConfiguration().uiMode;
            Notification heatNotification;
            // The heat switch defaults to on; off leaves heatNotification null, so id 70 is
            // neither posted nor cancelled here.
            if (heatPrefs.getBoolean(heatContext.getString(R.string.pref_key_notification_heat_enabled), true)) {
                HeatStress stress = weatherData.getHeatStress();
                // The last notified heat title is remembered; an empty string means nothing is
                // shown.
                String previousHeat = heatPrefs.getString("heat_stress.previous", "");
                // UNCHANGED is the result when the current title matches the stored one.
                UpdateAction heatAction = unchanged;
                decided: {
                    if (stress != null) {
                        // The stress type is parsed as an integer; null or non-numeric text counts
                        // as -1 and is handled like a missing stress.
                        Integer level = StringsKt.toIntOrNull(stress.getType());
                        if ((level != null ? level.intValue() : -1) >= 0) {
                            Integer levelAgain = StringsKt.toIntOrNull(stress.getType());
                            if ((levelAgain != null ? levelAgain.intValue() : -1) < 0) {
                                heatPrefs.edit().putString("heat_stress.previous", "").apply();
                                heatAction = clear;
                                break decided;
                            }
                            if (Intrinsics.areEqual(previousHeat, stress.getTitle())) {
                                break decided;
                            }
                            // A new title is stored before building, so the next run with the same
                            // title stays UNCHANGED.
                            String title = stress.getTitle();
                            heatPrefs.edit().putString("heat_stress.previous", title).apply();
                            heatAction = newAction;
                            break decided;
                        }
                    }
                    // No stress, or a negative level: the memory is wiped, and the result is CLEAR
                    // if a title was stored before and NONE if not. For example, type "-1" with
                    // stored "Hot" gives CLEAR.
                    heatPrefs.edit().putString("heat_stress.previous", "").apply();
                    if (StringsKt.isBlank(previousHeat)) {
                        heatAction = none;
                    } else {
                        heatAction = clear;
                    }
                }
                int ordinal = heatAction.ordinal();
                // Switches on declaration position: ordinals 0 and 3 build nothing, 4 cancels id
                // 70 and resets the stored title, and any other builds a notification.
                if (ordinal != 0 && ordinal != 3) {
                    if (ordinal != 4) {
                        NotificationCompat.Builder builder = new NotificationCompat.Builder(heatContext, "heat_stress_channel");
                        // A cleared heat state uses the warn-cleared icon, and every other built
                        // state uses the heat-stress icon.
                        int icon = heatAction == clear ? R.drawable.ic_warn_cleared : R.drawable.ic_heat_stress;
                        builder.setSmallIcon(icon);
                        builder.setAutoCancel(true);
                        builder.setOngoing(false);
                        builder.setOnlyAlertOnce(true);
                        builder.setPriority(NotificationCompat.PRIORITY_MAX);
                        // Title and text come from the stress entry and are null when it is
                        // absent.
                        builder.setContentTitle(stress != null ? stress.getTitle() : null);
                        builder.setContentText(stress != null ? stress.getContent() : null);
                        builder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC);
                        builder.setColor(heatContext.getResources().getColor(R.color.notification_accent_color));
                        NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle();
                        style.bigText(stress != null ? stress.getContent() : null);
                        builder.setStyle(style);
                        // This overrides the earlier true, so each repost alerts again.
                        builder.setOnlyAlertOnce(false);
                        builder.setTicker(stress != null ? stress.getContent() : null);
                        builder.setDefaults(NotificationCompat.DEFAULT_ALL);
                        builder.setDeleteIntent(PendingIntent.getBroadcast(heatContext, 9295,
                                new Intent("com.evnelio.sunny.notification.heat_deleted"), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
                        Intent intent = new Intent().setClassName(heatContext, "com.evnelio.sunny.MainActivity");
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        builder.setContentIntent(PendingIntent.getActivity(heatContext, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
                        heatNotification = builder.build();
                    } else {
                        ((NotificationManager) heatContext.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(70);
                        PreferenceManager.getDefaultSharedPreferences(heatContext).edit().putString("heat_stress.previous", "")
                                .apply();
                        heatNotification = null;
                    }
                } else {
                    heatNotification = null;
                }
            } else {
                heatNotification = null;
            }

            // Posting phase: weather and warning go through NotificationManagerCompat, tips and
            // heat through the framework manager.
            NotificationManager manager = (NotificationManager) ((Context) this.value)
                    .getSystemService(Context.NOTIFICATION_SERVICE);
            Context postContext = (Context) this.value;
            // Id 10 is posted when built and otherwise cancelled through both managers, so turning
            // the weather switch off removes it on the next run.
            if (weatherNotification != null) {
                NotificationManagerCompat.from(postContext).notify(10, weatherNotification);
            } else {
                NotificationManagerCompat.from(postContext).cancel(10);
                manager.cancel(10);
            }
            // A null warning leaves any already-posted id 20 untouched here; removal for the
            // fourth ordinal already happened above.
            if (warningNotification != null) {
                NotificationManagerCompat.from((Context) this.value).notify(20, warningNotification);
            }
            // New tip notifications are posted before the removed ones are cancelled, each under
            // the id chosen for its text.
            if (tipUpdates != null) {
                for (Pair pair : (ArrayList<Pair>) tipUpdates.getFirst()) {
                    manager.notify(((Integer) pair.getFirst()).intValue(), (Notification) pair.getSecond());
                }
                for (Integer id : (ArrayList<Integer>) tipUpdates.getSecond()) {
                    manager.cancel(id.intValue());
                }
            }
            // Id 70 is only posted here; a heat cancel happened earlier, when the action was
            // chosen.
            if (heatNotification != null) {
                manager.notify(70, heatNotification);
            }
        }
    }

    /**
     * Treats value as an int array: every slot becomes -1 and the length is kept. field is dropped
     * either way, and a null array is allowed.
     */
    public final void clearIndexes() {
        int[] indexes = (int[]) this.value;
        if (indexes != null) {
            Arrays.fill(indexes, -1);
        }
        this.field = null;
    }

    /**
     * Makes index a valid position in the int array held in value, creating or growing it as
     * needed.
     */
    public final void ensureCapacity(int index) {
        int[] indexes = (int[]) this.value;
        if (indexes == null) {
            // The first array has at least 11 slots: index 3 gives length 11, and index 20 gives
            // length 21.
            int[] created = new int[Math.max(index, 10) + 1];
            this.value = created;
            Arrays.fill(created, -1);
            return;
        }
        if (index >= indexes.length) {
            int length;
            // The length doubles until it passes index: from 11 with index 30, it goes 11, 22, 44.
            for (length = indexes.length; length <= index; length <<= 1) {
            }
            // The old contents are copied to the front of the new array and every new slot gets
            // -1, the same value clearIndexes writes.
            System.arraycopy(indexes, 0, this.value = new int[length], 0, indexes.length);
            int[] grown = (int[]) this.value;
            Arrays.fill(grown, indexes.length, grown.length, -1);
        }
    }

    /**
     * Returns a new backend factory for name, or null. The name-to-class map is built on the first
     * call and cached in field, so later calls reuse it even when it is empty.
     */
    public final CctBackendFactory createBackend(String name) {
        Map backends = (Map) this.field;
        if (backends == null) {
            Context context = (Context) this.value;
            BaseBundle bundle;
            try {
                PackageManager packageManager = context.getPackageManager();
                if (packageManager == null) {
                    Log.w("BackendRegistry", "Context has no PackageManager.");
                    bundle = null;
                } else {
                    // Backend names are read from the meta-data bundle of the
                    // TransportBackendDiscovery service component in this package.
                    ServiceInfo serviceInfo = packageManager.getServiceInfo(new ComponentName(context,
                            TransportBackendDiscovery.class), PackageManager.GET_META_DATA);
                    if (serviceInfo != null) {
                        bundle = serviceInfo.metaData;
                    } else {
                        Log.w("BackendRegistry", "TransportBackendDiscovery has no service info.");
                        bundle = null;
                    }
                }
            } catch (PackageManager.NameNotFoundException e) {
                Log.w("BackendRegistry", "Application info not found.");
                bundle = null;
            }
            // A missing bundle caches an empty map, so later lookups return null without reading
            // package info again.
            if (bundle == null) {
                Log.w("BackendRegistry", "Could not retrieve metadata, returning empty list of transport backends.");
                backends = Collections.EMPTY_MAP;
            } else {
                HashMap map = new HashMap<>();
                // Only String entries whose key starts with "backend:" count. Their value is a
                // comma-separated list of names, and each trimmed non-empty name maps to the key
                // without its 8-character prefix. For example, key "backend:a.B" with value "cct,
                // x" maps both cct and x to a.B; when names repeat, the key visited last wins.
                for (String key : bundle.keySet()) {
                    Object entry = bundle.get(key);
                    if (entry instanceof String && key.startsWith("backend:")) {
                        String[] parts = ((String) entry).split(",", -1);
                        for (String part : parts) {
                            String trimmed = part.trim();
                            if (!trimmed.isEmpty()) {
                                map.put(trimmed, key.substring(8));
                            }
                        }
                    }
                }
                backends = map;
            }
            this.field = backends;
        }
        // An unknown name returns null without touching reflection.
        String className = (String) backends.get(name);
        if (className == null) {
            return null;
        }
        try {
            // The class must have a no-argument constructor; a class that is not a
            // CctBackendFactory makes asSubclass throw ClassCastException, which is not caught and
            // reaches the caller.
            return (CctBackendFactory) Class.forName(className).asSubclass(CctBackendFactory.class)
                    .getDeclaredConstructor().newInstance();
        } catch (ClassNotFoundException e) {
            Log.w("BackendRegistry", "Class " + className + " is not found.", e);
        } catch (IllegalAccessException e) {
            Log.w("BackendRegistry", "Could not instantiate " + className + ".", e);
        } catch (InstantiationException e) {
            Log.w("BackendRegistry", "Could not instantiate " + className + ".", e);
        } catch (NoSuchMethodException e) {
            Log.w("BackendRegistry", "Could not instantiate ".concat(className), e);
        } catch (InvocationTargetException e) {
            Log.w("BackendRegistry", "Could not instantiate ".concat(className), e);
        }
        // Each caught reflection failure is logged under the class name and ends here with null.
        return null;
    }

    /**
     * Expects value to hold a Context and field SharedPreferences, as the kind-18 constructor sets
     * them; the preference defaults to false.
     */
    public final boolean isOngoingEnabled() {
        return ((SharedPreferences) this.field)
                .getBoolean(((Context) this.value).getString(R.string.pref_key_notification_ongoing), false);
    }

    /**
     * Reads a fixed preference key that defaults to false.
     */
    public final boolean isPremium() {
        return ((SharedPreferences) this.field).getBoolean("iab_premium", false);
    }

    /**
     * True only when the stored temperature style is exactly "0"; a missing preference reads as ""
     * and gives false.
     */
    public final boolean isMetricStyle() {
        return ((SharedPreferences) this.field).getString(((Context) this.value).getString(R.string.pref_key_temperature_style), "")
                .equals("0");
    }

    /**
     * Only field is set; value stays null.
     */
    public TaggedHolder(Object field, byte kind) {
        this.kind = kind;
        this.field = field;
    }

    public TaggedHolder(Object value, Object field, byte kind) {
        this.kind = kind;
        this.value = value;
        this.field = field;
    }

    /**
     * Takes field before value, the reverse of the two-slot constructor above.
     */
    public TaggedHolder(Object field, Object value, byte kind, boolean flag) {
        this.kind = kind;
        this.field = field;
        this.value = value;
    }

    /**
     * Both slots start null.
     */
    public TaggedHolder(byte kind, boolean flag) {
        this.kind = kind;
    }

    /**
     * Kind 8 at the start: posts the notifications again from the stored weather, as
     * showNotifications does; with no weather stored only the channels are made.
     */
    public final void execute() {
        // context becomes value and the cached weather becomes field, the two slots
        // showNotifications reads.
        this.value = this.context;
        this.field = WeatherRepository.loadCached(this.context);
        showNotifications();
    }

    /**
     * Kind 18 puts the default SharedPreferences in field, the pair the settings readers and the
     * settings holders in showNotifications cast to; every other kind leaves field null.
     */
    public TaggedHolder(Context context, byte kind) {
        this.kind = kind;
        switch (kind) {
            case 18:
                this.field = PreferenceManager.getDefaultSharedPreferences(context);
                this.value = context;
                return;
            default:
                this.field = null;
                this.value = context;
                return;
        }
    }
}
