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
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.ContextThemeWrapper;

import androidx.preference.Preference;
import androidx.preference.PreferenceGroup;

import com.google.android.datatransport.cct.CctBackendFactory;
import com.google.android.datatransport.runtime.backends.TransportBackendDiscovery;
import com.google.gson.reflect.TypeToken;
import com.evnelio.sunny.MainActivity;
import com.evnelio.sunny.R;
import com.evnelio.sunny.notification.SpecialWeatherTipsNotificationBuilder$buildAll$type$1;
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

import org.json.JSONException;
import org.json.JSONObject;

/** Single holder class whose concrete type is selected by [kind]. */
public final class TaggedHolder
    implements Supplier,
        StackTrimmer,
        Cancelable,
        ResultHandler,
        Selector,
        Listener,
        ByteReader,
        PreferenceListener,
        Loader,
        Disposable {

    public final byte kind;
    public Object value;
    public Object field;

    /**
     * Kinds 5, 7, 11, 12 and 24 preallocate their own state, and every other kind gets an
     * AtomicReference and an IntHolder.
     */
    public TaggedHolder(byte kind) {
        this.kind = kind;
        switch (kind) {
            case 5:
                this.value = new Counter(0);
                this.field = new Counter(0);
                return;
            case 7:
                this.value = new SubscriberMap();
                this.field = new SubscriberMap();
                return;
            case 11:
                this.value = new AtomicInteger();
                this.field = new AtomicInteger();
                return;
            case 12:
                this.value = new NodeList(new LayoutNode[16]);
                return;
            case 24:
                this.value = new HashCache(1000L);
                this.field = ObjectPools.create(10, new ScreenshotSharer((byte) 9));
                return;
            default:
                this.value = new AtomicReference<>();
                this.field = new IntHolder(0);
                return;
        }
    }

    /**
     * Recursive: a node with depth 0 or less is skipped together with its whole subtree. The chain
     * walk runs only for an idle, attached, active node that is neither looking ahead nor
     * measuring. The children are always visited, and dispatchPending is cleared before that.
     */
    public static void dispatchNode(LayoutNode node) {
        if (node.depth > 0) {
            NodeState state = node.lifecycle.state;
            NodeState idle = NodeState.Idle;
            int index = 0;
            if (state == idle && !node.isLookingAhead() && !node.isMeasuring() && !node.deactivated && node.isAttached()) {
                ChainNode head = node.chain.head;
                if ((head.aggregateMask & 0x100) != 0) {
                    for (; head != null; head = head.next) {
                        if ((head.kindMask & 0x100) != 0) {
                            ChainNode current = head;
                            NodeList pending = null;
                            // Depth-first walk over nodes with bit 0x100 in kindMask, with no
                            // recursion. The first matching child of an aggregate becomes current
                            // directly. Later matches go onto the pending stack, which is only
                            // allocated once a second match appears.
                            while (current != null) {
                                if (current instanceof WidgetUpdateListener) {
                                    WidgetUpdateListener listener = (WidgetUpdateListener) current;
                                    listener.update(WeatherIconMapper.computeMask(listener, 256));
                                } else if ((current.kindMask & 0x100) != 0 && current instanceof AggregateNode) {
                                    ChainNode child = ((AggregateNode) current).children;
                                    int matches = 0;
                                    for (; child != null; child = child.next) {
                                        if ((child.kindMask & 0x100) != 0) {
                                            if (++matches == 1) {
                                                current = child;
                                            } else {
                                                if (pending == null) {
                                                    pending = new NodeList(new ChainNode[16]);
                                                }
                                                // When a second matching child shows up, the first
                                                // one held in current is moved onto the stack too,
                                                // so every matching child is visited.
                                                if (current != null) {
                                                    pending.add(current);
                                                    current = null;
                                                }
                                                pending.add(child);
                                            }
                                        }
                                    }
                                    // A single matching child is visited directly without using the stack.
                                    if (matches == 1) {
                                        continue;
                                    }
                                }
                                // Continues with the next node taken from the pending stack once
                                // the current branch is done.
                                current = WeatherIconMapper.pop(pending);
                            }
                        }
                        // Stops scanning the chain as soon as the current entry's aggregateMask
                        // lacks bit 0x100.
                        if ((head.aggregateMask & 0x100) == 0) {
                            break;
                        }
                    }
                }
            }
            node.dispatchPending = false;
            NodeList children = node.getChildNodes();
            Object[] elements = children.elements;
            int size = children.size;
            for (; index < size; index++) {
                dispatchNode((LayoutNode) elements[index]);
            }
        }
    }

    /**
     * An empty string counts as "0". 10 maps to -2, 100 maps to 2, and anything else maps to 0.
     * Non-numeric text throws NumberFormatException.
     */
    public static int parsePriority(String text) {
        int priority = Integer.valueOf(text.length() == 0 ? "0" : text);
        if (priority != 10) {
            return priority != 100 ? 0 : 2;
        } else {
            return -2;
        }
    }

    /**
     * Reads the whole file in 16 KiB chunks. A missing file, read error or bad JSON falls back to
     * an empty object, so every field takes its default.
     */
    public final InstallationData readInstallation() {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        byte[] chunk = new byte[16384];
        JSONObject json;
        try {
            try (FileInputStream input = new FileInputStream(getInstallationFile())) {
                while (true) {
                    int read = input.read(chunk, 0, 16384);
                    if (read < 0) {
                        json = new JSONObject(buffer.toString());
                        break;
                    }
                    buffer.write(chunk, 0, read);
                }
            }
        } catch (IOException | JSONException e) {
            json = new JSONObject();
        }

        String fid = json.optString("Fid", null);
        int statusIndex = json.optInt("Status", 0);
        String authToken = json.optString("AuthToken", null);
        String refreshToken = json.optString("RefreshToken", null);
        long tokenCreationEpochInSecs = json.optLong("TokenCreationEpochInSecs", 0L);
        long expiresInSecs = json.optLong("ExpiresInSecs", 0L);
        String fisError = json.optString("FisError", null);
        int initMask = InstallationData.INIT_MASK;
        byte setFlags = (byte) ((byte) (0 | 2) | 1);
        // The stored Status is an index into a 5-entry table. A value outside 0..4 throws
        // ArrayIndexOutOfBoundsException.
        int status = StringUtils3.getStatusValues(5)[statusIndex];
        // Data is returned only for a non-zero status. A zero status ends in the
        // null-registrationStatus path and null.
        if (status != 0) {
            byte flags = (byte) ((byte) (setFlags | 2) | 1);
            if (flags == 3 && status != 0) {
                return new InstallationData(fid, status, authToken, refreshToken, expiresInSecs,
                        tokenCreationEpochInSecs, fisError);
            }
            StringBuilder missing = new StringBuilder();
            if (status == 0) {
                missing.append(" registrationStatus");
            }
            if ((flags & 1) == 0) {
                missing.append(" expiresInSecs");
            }
            if ((flags & 2) == 0) {
                missing.append(" tokenCreationEpochInSecs");
            }
            ErrorHelper.illegalState(StringUtils3.concat("Missing required properties:", missing));
            return null;
        }
        NullHelper.nullPointer("Null registrationStatus");
        return null;
    }

    /**
     * Creates the notification channels first, then swaps this.value for a themed wrapper so every
     * builder below uses the themed context. Does nothing more when field holds no weather data.
     * Ids posted: weather 10, warning 20, heat 70, tips one id per text.
     */
    public final void showNotifications() {
        new NotificationChannelInitializer((Context) this.value).createChannels();
        Context baseContext = (Context) this.value;
        ContextThemeWrapper themedContext = AppSetup.wrapTheme(baseContext, LocaleUtils.getThemeRes(baseContext));
        this.value = themedContext;
        WeatherData weatherData = (WeatherData) this.field;
        if (weatherData != null) {
            WeatherNotificationBuilder weatherBuilder = new WeatherNotificationBuilder(themedContext, weatherData);
            TaggedHolder weatherSettings = weatherBuilder.settings;
            Notification weatherNotification;
            if (((SharedPreferences) weatherSettings.field)
                    .getBoolean(((Context) weatherSettings.value).getString(R.string.pref_key_notification_weather_enabled), true)) {
                weatherNotification = weatherBuilder.createWeatherNotification(false);
            } else {
                weatherNotification = null;
            }

            WarningNotificationBuilder warningBuilder = new WarningNotificationBuilder((Context) this.value, weatherData);
            TaggedHolder warningSettings = warningBuilder.settings;
            SharedPreferences warningPrefs = (SharedPreferences) warningSettings.field;
            boolean warningEnabled = warningPrefs.getBoolean(
                    ((Context) warningSettings.value).getString(R.string.pref_key_notification_warning_enabled), true);
            NotificationAction none = NotificationAction.NONE;
            NotificationAction newAction = NotificationAction.NEW;
            NotificationAction clear = NotificationAction.CLEAR;
            NotificationAction unchanged = NotificationAction.UNCHANGED;
            Notification warningNotification;
            if (warningEnabled) {
                // The last set of enabled warning types is kept as a JSON string array under
                // "previous_warning" and compared with this run's set.
                String[] previous = (String[]) new GsonHelper().fromJson(
                        warningPrefs.getString("previous_warning", ""), String[].class);
                ArrayList allWarnings = new ArrayList<>();
                ArrayList enabledWarnings = new ArrayList<>();
                DataState state = warningBuilder.state;
                if (state.hasData()) {
                    WeatherData data = (WeatherData) state.data;
                    Collection warnings = data.getWarnings();
                    int size = warnings.size();
                    for (int i = 0; i < size; i++) {
                        allWarnings.add(((WarningData) data.getWarnings().get(i)).getWarningType());
                        // A warning counts only when the boolean preference keyed by its own type
                        // string is true, defaulting to false.
                        if (warningPrefs.getBoolean(((WarningData) data.getWarnings().get(i)).getWarningType(), false)) {
                            enabledWarnings.add(((WarningData) data.getWarnings().get(i)).getWarningType());
                        }
                    }
                }
                NotificationAction action;
                // When nothing could be read back, any enabled warnings are stored and reported as
                // new. With none enabled the action is none.
                if (previous == null) {
                    if (enabledWarnings.size() > 0) {
                        String json = new GsonHelper().toJson(enabledWarnings);
                        warningPrefs.edit().putString("previous_warning", json).apply();
                        warningBuilder.previousWarnings = null;
                        warningBuilder.currentWarnings = null;
                        action = newAction;
                    } else {
                        action = none;
                    }
                } else if (enabledWarnings.size() > 0) {
                    warningBuilder.previousWarnings = new HashSet<>(Arrays.asList(Arrays.copyOf(previous, previous.length)));
                    HashSet current = warningBuilder.currentWarnings = new HashSet<>(enabledWarnings);
                    // Equal sets, or both empty, give unchanged when ongoing and none otherwise. A
                    // shrinking set without notify-on-cancel gives unchanged when ongoing. When
                    // not ongoing it gives unchanged only if the need-update flag is set, and none
                    // otherwise. Every other change is new.
                    decided: {
                        sameWarnings: {
                            if (!Intrinsics.areEqual(warningBuilder.previousWarnings, current)) {
                                if (warningBuilder.currentWarnings.size() == 0) {
                                    if (warningBuilder.previousWarnings.size() == 0) {
                                        break sameWarnings;
                                    }
                                }
                                if (warningBuilder.previousWarnings.size() > warningBuilder.currentWarnings.size()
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
                                if (warningBuilder.previousWarnings.size() > warningBuilder.currentWarnings.size()
                                        && !warningBuilder.isNotifyOnCancel() && warningBuilder.isOngoing()) {
                                    action = unchanged;
                                    break decided;
                                }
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
                    // The current set is saved after every comparison, so the next run compares
                    // against this one.
                    String json = new GsonHelper().toJson(enabledWarnings.toArray(new String[0]));
                    warningPrefs.edit().putString("previous_warning", json).apply();
                } else if (enabledWarnings.size() == 0) {
                    // With no enabled warnings the stored list is reset to an empty string. The
                    // action is clear with notify-on-cancel and cancelled otherwise.
                    warningBuilder.previousWarnings = null;
                    warningBuilder.currentWarnings = null;
                    warningPrefs.edit().putString("previous_warning", "").apply();
                    if (warningBuilder.isNotifyOnCancel()) {
                        action = clear;
                    } else {
                        action = NotificationAction.CANCELLED;
                    }
                } else {
                    action = none;
                }
                warningBuilder.action = action;
                // Switches on declaration position. Ordinal 0 builds nothing, ordinal 4 cancels id
                // 20 and resets the stored list, and any other builds a notification. Reordering
                // NotificationAction changes this.
                int ordinal = action.ordinal();
                if (ordinal != 0) {
                    if (ordinal != 4) {
                        warningNotification = warningBuilder.createNotification(warningBuilder.action, false);
                    } else {
                        Context builderContext = warningBuilder.context;
                        NotificationManager manager = (NotificationManager) builderContext.getSystemService("notification");
                        // Cancelled through both NotificationPoster and the manager.
                        NotificationPoster.cancel(builderContext, 20);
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
                textAttributes.getColor(0, -16777216);
                textAttributes.recycle();
                TypedArray themeAttributes = tipContext.obtainStyledAttributes(R.style.Theme_MaterialComponents_DayNight,
                        new int[]{R.attr.colorOnSurface, android.R.attr.colorBackground});
                themeAttributes.getColor(0, -12303292);
                themeAttributes.getColor(1, -16711936);
                themeAttributes.recycle();
            } else {
                Intrinsics.areEqual(tipContext.getString(R.string.pref_notification_theme_value_white), tipTheme);
            }
            int tipUiMode = tipContext.getResources().getConfiguration().uiMode;
            ListPair tipUpdates;
            if (!tipPrefs.getBoolean(tipContext.getString(R.string.pref_key_notification_tip_enabled), true)) {
                tipUpdates = null;
            } else {
                Iterable tips = weatherData.getSpecialWeatherTips();
                List tipTexts;
                if (tips != null) {
                    ArrayList texts = new ArrayList<>();
                    tipTexts = texts;
                    for (SpecialWeatherTip tip : (Iterable<SpecialWeatherTip>) tips) {
                        String text = tip.getText();
                        if (text != null) {
                            texts.add(text);
                        }
                    }
                } else {
                    // A null tip list is treated as empty, which cancels every stored tip id
                    // below.
                    tipTexts = EmptyItems.INSTANCE;
                }
                // Tip notification ids are kept as a JSON map from tip text to id under
                // "tip_notification_ids". An empty or missing value starts a new map.
                String storedIds = tipPrefs.getString("tip_notification_ids", "");
                Type idsType = new SpecialWeatherTipsNotificationBuilder$buildAll$type$1().getType();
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
                        // A text without a stored id gets its hash code plus 30, e.g. "a" (hash
                        // 97) gets 127.
                        id = text.hashCode() + 30;
                    }
                    // Only texts not already stored get a new notification. Tips already posted
                    // are left as they are.
                    if (!ids.containsKey(text)) {
                        Integer boxedId = id;
                        NotificationBuilder builder = new NotificationBuilder(tipContext, "special_weather_tips_channel");
                        Notification notification = builder.notification;
                        notification.icon = R.drawable.ic_tips;
                        builder.setFlag(16, true);
                        builder.setFlag(2, false);
                        builder.setFlag(8, false);
                        builder.priority = parsePriority(tipPrefs.getString(
                                tipContext.getString(R.string.pref_key_notification_tip_priority), "0"));
                        builder.contentTitle = NotificationBuilder.limitLength(tipContext.getString(R.string.word_special_weather_tips));
                        builder.contentText = NotificationBuilder.limitLength(text);
                        builder.visibility = 1;
                        builder.color = tipContext.getColor(R.color.notification_accent_color);
                        TextStyle style = new TextStyle((byte) 4, false);
                        style.text = NotificationBuilder.limitLength(text);
                        builder.setStyle(style);
                        builder.setTicker(text);
                        boolean vibrate = tipPrefs.getBoolean(tipContext.getString(R.string.pref_key_notification_tip_vibrate),
                                false);
                        boolean sound = tipPrefs.getBoolean(tipContext.getString(R.string.pref_key_notification_tip_sound),
                                false);
                        String soundUri = tipPrefs.getString(tipContext.getString(R.string.pref_key_notification_tip_sound_uri),
                                "");
                        // An empty sound URI leaves sound to setDefaults. Otherwise the URI is
                        // passed to setSound. With neither vibrate nor sound, setDefaults is not
                        // called.
                        if (vibrate) {
                            if (sound) {
                                if ("".equals(soundUri)) {
                                    builder.setDefaults(-1);
                                } else {
                                    builder.setDefaults(6);
                                    builder.setSound(Uri.parse(soundUri));
                                }
                            } else {
                                builder.setDefaults(6);
                            }
                        } else if (sound) {
                            if ("".equals(soundUri)) {
                                builder.setDefaults(5);
                            } else {
                                builder.setDefaults(4);
                                builder.setSound(Uri.parse(soundUri));
                            }
                        }
                        // Tips and heat use different request codes (9294, 9295) and different
                        // actions for their delete broadcasts.
                        notification.deleteIntent = PendingIntent.getBroadcast(tipContext, 9294,
                                new Intent("com.evnelio.sunny.notification.tips_deleted"), 201326592);
                        Intent intent = new Intent(tipContext, MainActivity.class);
                        intent.setFlags(268435456);
                        builder.contentIntent = PendingIntent.getActivity(tipContext, 0, intent, 201326592);
                        Notification built = builder.build();
                        toNotify.add(new ValuePair(boxedId, built));
                    }
                    // Every current text goes into the new map, so the saved map always matches
                    // the current tip set.
                    newIds.put(text, id);
                }
                // Stored ids whose text is no longer present are cancelled.
                for (Map.Entry entry : (Set<Map.Entry>) ids.entrySet()) {
                    String key = (String) entry.getKey();
                    int id = ((Number) entry.getValue()).intValue();
                    if (!tipTexts.contains(key)) {
                        toCancel.add(Integer.valueOf(id));
                    }
                }
                String json = new GsonHelper().toJson(newIds);
                tipPrefs.edit().putString("tip_notification_ids", json).apply();
                tipUpdates = new ListPair(toNotify, toCancel);
            }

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
                textAttributes.getColor(0, -16777216);
                textAttributes.recycle();
                TypedArray themeAttributes = heatContext.obtainStyledAttributes(R.style.Theme_MaterialComponents_DayNight,
                        new int[]{R.attr.colorOnSurface, android.R.attr.colorBackground});
                themeAttributes.getColor(0, -12303292);
                themeAttributes.getColor(1, -16711936);
                themeAttributes.recycle();
            } else {
                Intrinsics.areEqual(heatContext.getString(R.string.pref_notification_theme_value_white), heatTheme);
            }
            int heatUiMode = heatContext.getResources().getConfiguration().uiMode;
            Notification heatNotification;
            if (heatPrefs.getBoolean(heatContext.getString(R.string.pref_key_notification_heat_enabled), true)) {
                HeatStress stress = weatherData.getHeatStress();
                // The title of the last heat stress notification is kept under
                // "heat_stress.previous". The action starts as unchanged, which is kept when the
                // title matches.
                String previousHeat = heatPrefs.getString("heat_stress.previous", "");
                NotificationAction heatAction = unchanged;
                decided: {
                    // Missing stress or an unparsable or negative level resets the stored title.
                    // The result is clear if a title was stored before and none if not.
                    if (stress != null) {
                        Integer level = StringParsing.toIntOrNull(stress.getLevel());
                        if ((level != null ? level.intValue() : -1) >= 0) {
                            Integer levelAgain = StringParsing.toIntOrNull(stress.getLevel());
                            if ((levelAgain != null ? levelAgain.intValue() : -1) < 0) {
                                heatPrefs.edit().putString("heat_stress.previous", "").apply();
                                heatAction = clear;
                                break decided;
                            }
                            if (Intrinsics.areEqual(previousHeat, stress.getTitle())) {
                                break decided;
                            }
                            String title = stress.getTitle();
                            // A new title is stored before building, so the same title next run
                            // gives unchanged.
                            heatPrefs.edit().putString("heat_stress.previous", title).apply();
                            heatAction = newAction;
                            break decided;
                        }
                    }
                    heatPrefs.edit().putString("heat_stress.previous", "").apply();
                    if (StringChecks.isBlank(previousHeat)) {
                        heatAction = none;
                    } else {
                        heatAction = clear;
                    }
                }
                int ordinal = heatAction.ordinal();
                // Ordinals 0 and 3 build nothing. Ordinal 4 cancels id 70 and resets the stored
                // title. Any other builds the notification, with the cleared icon for clear.
                if (ordinal != 0 && ordinal != 3) {
                    if (ordinal != 4) {
                        NotificationBuilder builder = new NotificationBuilder(heatContext, "heat_stress_channel");
                        int icon = heatAction == clear ? R.drawable.ic_warn_cleared : R.drawable.ic_heat_stress;
                        Notification notification = builder.notification;
                        notification.icon = icon;
                        builder.setFlag(16, true);
                        builder.setFlag(2, false);
                        builder.setFlag(8, true);
                        builder.priority = 3;
                        builder.contentTitle = NotificationBuilder.limitLength(stress != null ? stress.getTitle() : null);
                        builder.contentText = NotificationBuilder.limitLength(stress != null ? stress.getDescription() : null);
                        builder.visibility = 1;
                        builder.color = heatContext.getResources().getColor(R.color.notification_accent_color);
                        TextStyle style = new TextStyle((byte) 4, false);
                        style.text = NotificationBuilder.limitLength(stress != null ? stress.getDescription() : null);
                        builder.setStyle(style);
                        builder.setFlag(8, false);
                        builder.setTicker(stress != null ? stress.getDescription() : null);
                        builder.setDefaults(-1);
                        notification.deleteIntent = PendingIntent.getBroadcast(heatContext, 9295,
                                new Intent("com.evnelio.sunny.notification.heat_deleted"), 201326592);
                        Intent intent = new Intent(heatContext, MainActivity.class);
                        intent.setFlags(268435456);
                        builder.contentIntent = PendingIntent.getActivity(heatContext, 0, intent, 201326592);
                        heatNotification = builder.build();
                    } else {
                        ((NotificationManager) heatContext.getSystemService("notification")).cancel(70);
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

            NotificationManager manager = (NotificationManager) ((Context) this.value)
                    .getSystemService("notification");
            Context postContext = (Context) this.value;
            // A missing weather notification cancels id 10. The warning notification is only
            // posted here, since its cancel happens inside action handling.
            if (weatherNotification != null) {
                NotificationPoster.post(postContext, 10, weatherNotification, weatherData);
            } else {
                NotificationPoster.cancel(postContext, 10);
                manager.cancel(10);
            }
            if (warningNotification != null) {
                NotificationPoster.post((Context) this.value, 20, warningNotification, weatherData);
            }
            // New tip notifications are posted before stale ids are cancelled.
            if (tipUpdates != null) {
                for (ValuePair pair : (ArrayList<ValuePair>) tipUpdates.first) {
                    manager.notify(((Integer) pair.first).intValue(), (Notification) pair.second);
                }
                for (Integer id : (ArrayList<Integer>) tipUpdates.second) {
                    manager.cancel(id.intValue());
                }
            }
            if (heatNotification != null) {
                manager.notify(70, heatNotification);
            }
        }
    }

    public final void dispatchSubscribers(EventKey key) {
        SubscriberMap subscribers = (SubscriberMap) this.value;
        Object found = ((SubscriberMap) this.field).find(key);
        if (found != null) {
            if (found instanceof SubscriberList) {
                SubscriberList list = (SubscriberList) found;
                Object[] items = list.items;
                int count = list.count;
                for (int i = 0; i < count; i++) {
                    Object item = items[i];
                    SubscriberDispatcher.dispatch(subscribers, (Subscriber) item, new DispatchFunction(key, (byte) 23));
                }
            } else {
                SubscriberDispatcher.dispatch(subscribers, (Subscriber) found, new DispatchFunction(key, (byte) 23));
            }
        }
    }

    @Override
    public final void onPreferenceChanged(Preference preference) {
        ((PreferenceGroup) this.value).setInitialExpandedChildrenCount(Integer.MAX_VALUE);
        DebouncedUpdater updater = (DebouncedUpdater) this.field;
        Handler handler = updater.handler;
        Runnable task = updater.task;
        // Removing before posting collapses rapid changes into one pending run of the task.
        handler.removeCallbacks(task);
        handler.post(task);
    }

    /**
     * offsets[0] is the running write position in the byte array and moves forward by length. The
     * input is closed even when read throws.
     */
    @Override
    public final void readFully(ByteInput input, int length) throws IOException {
        int[] offsets = (int[]) this.field;
        try {
            input.read((byte[]) this.value, offsets[0], length);
            offsets[0] += length;
        } finally {
            input.close();
        }
    }

    @Override
    public final List mergeWithList(Integer position) {
        List list = ((Selector) this.value).mergeWithList(null);
        SlidingWindow window = (SlidingWindow) this.field;
        int windowSize = window.windowSize;
        // A negative window size returns the delegate's list untouched. Otherwise the window slice
        // is put in front of it.
        if (windowSize < 0) {
            return list;
        }
        return ListUtils.concat(LocaleUtils.subWindowList(window, position, windowSize,
                window.computeOffset(window.buffer, windowSize)), list);
    }

    @Override
    public final void cancel() {
        if (!((AtomicFlag) this.field).compareAndSet(1, 1)) {
            ((SuspendWrapper) this.value).invoke();
        }
    }

    /**
     * Exceptions from the callback are logged and swallowed so they never reach the caller.
     */
    @Override
    public final void reportFailure(IOException e) {
        try {
            ((ResponseCallback) this.value).onFailure((Request) this.field, e);
        } catch (Throwable error) {
            AppSetup.logThrowable(error);
            error.printStackTrace();
        }
    }

    /**
     * A failure in execute goes to onFailure and never to onResponse. Exceptions thrown by either
     * callback are logged and swallowed.
     */
    @Override
    public final void handleResult(RequestResult result) {
        ResponseCallback callback = (ResponseCallback) this.value;
        Request request = (Request) this.field;
        ApiResponseWrapper response;
        try {
            response = request.execute(result);
        } catch (Throwable e) {
            AppSetup.logThrowable(e);
            try {
                callback.onFailure(request, e);
            } catch (Throwable error) {
                AppSetup.logThrowable(error);
                error.printStackTrace();
            }
            return;
        }
        try {
            callback.onResponse(request, response);
        } catch (Throwable e) {
            AppSetup.logThrowable(e);
            e.printStackTrace();
        }
    }

    @Override
    public final void onError(Exception e) {
        CallSession session = (CallSession) this.field;
        Ticket ticket = (Ticket) this.value;
        Ticket current = session.current;
        // Only the ticket the session currently holds, compared by identity, may report. Results
        // for replaced tickets are dropped.
        if (current != null && current == ticket) {
            CallSession activeSession = (CallSession) this.field;
            Ticket activeTicket = (Ticket) this.value;
            activeSession.runner.dispatchFailure(activeSession.tag, e, activeTicket.scope, activeTicket.scope.getId());
        }
    }

    @Override
    public final void onSuccess(Object result) {
        CallSession session = (CallSession) this.field;
        Ticket ticket = (Ticket) this.value;
        Ticket current = session.current;
        if (current != null && current == ticket) {
            CallSession activeSession = (CallSession) this.field;
            Ticket activeTicket = (Ticket) this.value;
            Limiter limiter = activeSession.owner.limiter;
            // A non-null result that gets a limiter permit is stored and the runner is re-queued
            // with status 2. A null result or a refused permit is dispatched directly.
            if (result != null && limiter.tryAcquire(activeTicket.scope.getId())) {
                activeSession.result = result;
                Runner runner = activeSession.runner;
                runner.status = 2;
                ExecutorPair executors = runner.executors;
                (executors.useAlt ? executors.alt : executors.main).execute(runner);
                return;
            }
            Runner runner = activeSession.runner;
            runner.dispatchSuccess(activeTicket.key, result, activeTicket.scope, activeTicket.scope.getId(), activeSession.tag);
        }
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 1: {
                Context context = (Context) ((ValueProvider) this.value).value;
                SettingsSource source = (SettingsSource) ((ValueProvider) this.field).get();
                return new DataProvider(context, source);
            }
            default: {
                ConfigBuilder config = new ConfigBuilder((byte) 22);
                ScreenshotSharer sharer = new ScreenshotSharer((byte) 19);
                Object holder = ((MultiHolder) this.value).get();
                Supplier supplier = (Supplier) this.field;
                ValueHolder valueHolder = (ValueHolder) holder;
                DispatcherSet defaults = DispatcherSet.DEFAULT;
                return new CompositeFlow(config, sharer, defaults, valueHolder, supplier);
            }
        }
    }

    @Override
    public final boolean isEnabled() {
        return ((Selector) this.value).isEnabled();
    }

    @Override
    public final StackTraceElement[] trimStackTrace(StackTraceElement[] elements) {
        // Traces of 1024 frames or fewer are returned as is. Only trimmers[0] is tried, so the
        // array needs at least one element. The default trimmer runs if the result is still too
        // long.
        if (elements.length <= 1024) {
            return elements;
        }
        StackTrimmer[] trimmers = (StackTrimmer[]) this.value;
        StackTraceElement[] trimmed = elements;
        for (int i = 0; i < 1; i++) {
            StackTrimmer trimmer = trimmers[i];
            if (trimmed.length <= 1024) {
                break;
            }
            trimmed = trimmer.trimStackTrace(elements);
        }
        if (trimmed.length > 1024) {
            return ((DefaultStackTrimmer) this.field).trimStackTrace(trimmed);
        }
        return trimmed;
    }

    @Override
    public final Object invokeDelegate(ResumeTarget target, Object argument) {
        return ((SuspendFunction2) this.value).invoke(target, argument);
    }

    public final void appendKeyValue(Object entryValue, String key) {
        int keyLength = key.length();
        String text = String.valueOf(entryValue);
        int textLength = text.length();
        // Appends "key=value", e.g. key "id" and value 5 give "id=5". A null value prints as
        // "null".
        String entry = StringUtils3.joinParts(new StringBuilder(keyLength + 1 + textLength), key, "=", text);
        ((ArrayList) this.value).add(entry);
    }

    @Override
    public final TaskResult loadSettings(Object ignored) throws InterruptedException, ExecutionException, JSONException {
        SettingsController controller = (SettingsController) this.field;
        JSONObject json = (JSONObject) ((ExecutorBundle) ((SettingsSource) this.value).backend).executor
                .submit(new SettingsFetchTask(this, (byte) 3)).get();
        if (json != null) {
            Settings settings = ((SettingsParser) controller.parser).parseSettings(json);
            FileHolder fileHolder = (FileHolder) controller.fileHolder;
            long expiresAt = settings.expiresAt;
            if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                Log.v("FirebaseCrashlytics", "Writing settings to cache file...", null);
            }
            FileWriter writer = null;
            try {
                // The expiry is added to the JSON before it is written, so the cache file carries
                // it. A write failure is only logged and loading continues.
                json.put("expires_at", expiresAt);
                writer = new FileWriter((File) fileHolder.file);
                writer.write(json.toString());
                writer.flush();
            } catch (Exception e) {
                Log.e("FirebaseCrashlytics", "Failed to cache settings", e);
            } finally {
                LocaleUtils.closeQuietly(writer, "Failed to close settings writer.");
            }
            SettingsController.logSettings(json, "Loaded settings: ");
            String installationId = ((InstallationIdProvider) controller.idProvider).installationId;
            // The installation id is saved and the settings reference updated before the listener
            // is called, so the listener sees the new settings.
            SharedPreferences.Editor editor = ((Context) controller.context)
                    .getSharedPreferences("com.google.firebase.crashlytics", 0).edit();
            editor.putString("existing_instance_identifier", installationId);
            editor.apply();
            ((AtomicReference) controller.settingsRef).set(settings);
            ((SettingsListener) ((AtomicReference) controller.listenerRef).get()).onSettingsLoaded(settings);
        }
        return WidgetImageBinder.forResult(null);
    }

    public final void clearIndexes() {
        // Slots are reset to -1 and the array is kept. Only the entry list is dropped.
        int[] indexes = (int[]) this.value;
        if (indexes != null) {
            Arrays.fill(indexes, -1);
        }
        this.field = null;
    }

    /**
     * Sorts the pending nodes, copies them into a reusable buffer of at least 16 slots, then
     * empties the list before dispatching. Nodes are handled from last to first, and only those
     * with dispatchPending set are dispatched.
     */
    public final void sortAndRelease() {
        NodeList nodes = (NodeList) this.value;
        NodeComparator comparator = NodeComparator.INSTANCE;
        Object[] elements = nodes.elements;
        int size = nodes.size;
        int i = 0;
        Arrays.sort(elements, 0, size, comparator);
        int count = nodes.size;
        LayoutNode[] buffer = (LayoutNode[]) this.field;
        if (buffer == null || buffer.length < count) {
            buffer = new LayoutNode[Math.max(16, count)];
        }
        // The buffer is detached while in use, so a nested call during dispatch allocates its own
        // buffer instead of overwriting this one.
        this.field = null;
        for (; i < count; i++) {
            ((Object[]) buffer)[i] = nodes.elements[i];
        }
        nodes.clear();
        count--;
        for (; -1 < count; count--) {
            LayoutNode node = buffer[count];
            if (node.dispatchPending) {
                dispatchNode(node);
            }
            // Slots are nulled as they are consumed, so the buffer kept for reuse holds no node
            // references.
            buffer[count] = null;
        }
        this.field = buffer;
    }

    /**
     * After this call index < length holds. The first allocation is max(index, 10) + 1 slots, e.g.
     * index 3 gives 11 and index 40 gives 41. Growth doubles the current length until it exceeds
     * index, e.g. 11 -> 22 -> 44 for index 30. New slots are filled with -1.
     */
    public final void ensureCapacity(int index) {
        int[] indexes = (int[]) this.value;
        if (indexes == null) {
            int[] created = new int[Math.max(index, 10) + 1];
            this.value = created;
            Arrays.fill(created, -1);
            return;
        }
        if (index >= indexes.length) {
            int length;
            for (length = indexes.length; length <= index; length <<= 1) {
            }
            System.arraycopy(indexes, 0, this.value = new int[length], 0, indexes.length);
            int[] grown = (int[]) this.value;
            Arrays.fill(grown, indexes.length, grown.length, -1);
        }
    }

    /**
     * The metadata map is built once and cached in field, including the empty map used when
     * metadata can't be read, so lookups never retry.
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
                    ServiceInfo serviceInfo = packageManager.getServiceInfo(new ComponentName(context,
                            TransportBackendDiscovery.class), 128);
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
            if (bundle == null) {
                Log.w("BackendRegistry", "Could not retrieve metadata, returning empty list of transport backends.");
                backends = Collections.EMPTY_MAP;
            } else {
                HashMap map = new HashMap<>();
                for (String key : bundle.keySet()) {
                    Object entry = bundle.get(key);
                    // Only string entries whose key starts with "backend:" count. Each
                    // comma-separated, non-blank name maps to the key without that 8-character
                    // prefix, e.g. "backend:x.Y" with value "a, b" maps both a and b to x.Y.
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
        // An unknown name gives null. So does any reflection failure, which is logged instead of
        // thrown.
        String className = (String) backends.get(name);
        if (className == null) {
            return null;
        }
        try {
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
        return null;
    }

    /**
     * Double-checked, lazily resolved path in the no-backup files directory. If an older file
     * exists in the regular files directory, it is moved across once.
     */
    public final File getInstallationFile() {
        if ((File) this.value == null) {
            synchronized (this) {
                if ((File) this.value == null) {
                    String fileName = "PersistedInstallation." + ((InstallationStore) this.field).getAppId() + ".json";
                    InstallationStore store = (InstallationStore) this.field;
                    store.initialize();
                    File noBackupFilesDir = store.context.getNoBackupFilesDir();
                    File file = new File(noBackupFilesDir, fileName);
                    this.value = file;
                    if (file.exists()) {
                        return (File) this.value;
                    }
                    InstallationStore legacyStore = (InstallationStore) this.field;
                    legacyStore.initialize();
                    File filesDir = legacyStore.context.getFilesDir();
                    File legacyFile = new File(filesDir, fileName);
                    // When the move fails, only this call returns the old file. this.value already
                    // holds the new path, so later calls return that.
                    if (legacyFile.exists() && !legacyFile.renameTo((File) this.value)) {
                        Log.e("PersistedInstallation", "Unable to move the file from back up to non back up directory",
                                new IOException("Unable to move the file from back up to non back up directory"));
                        return legacyFile;
                    }
                }
            }
        }
        return (File) this.value;
    }

    /**
     * The cache is read and written under its own lock, but the digest is computed outside it.
     * Concurrent misses for one key may therefore each compute and store the hash.
     */
    public final String computeHash(CacheKey key) {
        String hash;
        synchronized ((HashCache) this.value) {
            hash = (String) ((HashCache) this.value).get(key);
        }
        if (hash == null) {
            DigestHolder holder = (DigestHolder) ((SettingsSource) this.field).acquire();
            try {
                key.updateDigest(holder.digest);
                byte[] bytes = holder.digest.digest();
                char[] hexBuffer = WeatherIconMapper.hexBuffer;
                // The shared hex buffer is locked because every call writes into it. The whole
                // buffer becomes the string, so its length must be exactly twice the digest
                // length.
                synchronized (hexBuffer) {
                    for (int i = 0; i < bytes.length; i++) {
                        byte current = bytes[i];
                        int index = i << 1;
                        char[] hexDigits = WeatherIconMapper.hexDigits;
                        // Each byte yields two characters, high nibble first, e.g. 0x3f gives
                        // hexDigits[3] then hexDigits[15].
                        hexBuffer[index] = hexDigits[(current & 0xff) >>> 4];
                        hexBuffer[index + 1] = hexDigits[current & 0xf];
                    }
                    hash = new String(hexBuffer);
                }
            } finally {
                ((SettingsSource) this.field).release(holder);
            }
        }
        synchronized ((HashCache) this.value) {
            ((HashCache) this.value).put(key, hash);
        }
        return hash;
    }

    @Override
    public final String toString() {
        int i = 0;
        switch (this.kind) {
            case 9: {
                StringBuilder builder = new StringBuilder(100);
                builder.append(this.field.getClass().getSimpleName());
                builder.append('{');
                // Prints the simple class name of field, then the entries joined by ", ", e.g.
                // Name{id=5, n=2}.
                ArrayList entries = (ArrayList) this.value;
                int size = entries.size();
                for (; i < size; i++) {
                    builder.append((String) entries.get(i));
                    if (i < size - 1) {
                        builder.append(", ");
                    }
                }
                return builder.append('}').toString();
            }
            case 19: {
                MatrixState matrix = (MatrixState) this.value;
                String text = "[ ";
                if (matrix != null) {
                    // Prints the nine matrix values, then the object itself. A null matrix gives
                    // only the brackets.
                    for (; i < 9; i++) {
                        text = new StringBuilder(text).append(((MatrixState) this.value).values[i]).append(" ").toString();
                    }
                }
                return StringUtils.startBuilder(text, "] ").append((MatrixState) this.value).toString();
            }
            default:
                return super.toString();
        }
    }

    /**
     * Writes the whole record to a temp file in the files directory, then renames it over the
     * target so the file is replaced in one step. JSON and I/O failures are swallowed, leaving the
     * previous file in place.
     */
    public final void writeInstallation(InstallationData data) {
        try {
            JSONObject json = new JSONObject();
            json.put("Fid", data.fid);
            // Stored as a code that readInstallation uses as an index into getStatusValues(5), so
            // the two mappings must stay in step.
            json.put("Status", StringUtils3.statusToCode(data.status));
            json.put("AuthToken", data.authToken);
            json.put("RefreshToken", data.refreshToken);
            json.put("TokenCreationEpochInSecs", data.tokenCreationEpochInSecs);
            json.put("ExpiresInSecs", data.expiresInSecs);
            json.put("FisError", data.fisError);
            InstallationStore store = (InstallationStore) this.field;
            store.initialize();
            File tempFile = File.createTempFile("PersistedInstallation", "tmp", store.context.getFilesDir());
            FileOutputStream output = new FileOutputStream(tempFile);
            output.write(json.toString().getBytes("UTF-8"));
            output.close();
            if (!tempFile.renameTo(getInstallationFile())) {
                throw new IOException("unable to rename the tmpfile to PersistedInstallation");
            }
        } catch (JSONException | IOException e) {
        }
    }

    public final boolean isOngoingEnabled() {
        return ((SharedPreferences) this.field)
                .getBoolean(((Context) this.value).getString(R.string.pref_key_notification_ongoing), false);
    }

    public final boolean isPremium() {
        return ((SharedPreferences) this.field).getBoolean("iab_premium", false);
    }

    /**
     * The temperature style is metric only for the exact value "0". A missing value gives "",
     * which is not metric.
     */
    public final boolean isMetricStyle() {
        return ((SharedPreferences) this.field).getString(((Context) this.value).getString(R.string.pref_key_temperature_style), "")
                .equals("0");
    }

    /**
     * Opens count empty (-1) slots at start and moves the tail right, pushing the last count
     * values off the end. Entries at or after start move up by count. Example: start 2, count 3
     * moves an entry at 4 to 7. Does nothing when there is no array or start lies beyond it.
     */
    public final void insertGap(int start, int count) {
        int[] indexes = (int[]) this.value;
        if (indexes != null && start < indexes.length) {
            int end = start + count;
            ensureCapacity(end);
            int[] grown = (int[]) this.value;
            System.arraycopy(grown, start, grown, end, grown.length - start - count);
            Arrays.fill((int[]) this.value, start, end, -1);
            List entries = (ArrayList) this.field;
            if (entries != null) {
                for (int i = entries.size() - 1; i >= 0; i--) {
                    GapEntry entry = (GapEntry) ((ArrayList) this.field).get(i);
                    int index = entry.index;
                    if (index >= start) {
                        entry.index = index + count;
                    }
                }
            }
        }
    }

    /**
     * Shifts the tail left over the removed range and fills the last count slots with -1. Entries
     * inside [start, end) are dropped and later ones move down by count. Iterating backwards keeps
     * remove(i) from skipping the entry that follows. Example: with start 2 and count 3, an entry
     * at 3 is removed and one at 7 becomes 4.
     */
    public final void removeGap(int start, int count) {
        int[] indexes = (int[]) this.value;
        if (indexes != null && start < indexes.length) {
            int end = start + count;
            ensureCapacity(end);
            int[] grown = (int[]) this.value;
            System.arraycopy(grown, end, grown, start, grown.length - start - count);
            int[] shifted = (int[]) this.value;
            Arrays.fill(shifted, shifted.length - count, shifted.length, -1);
            List entries = (ArrayList) this.field;
            if (entries != null) {
                for (int i = entries.size() - 1; i >= 0; i--) {
                    GapEntry entry = (GapEntry) ((ArrayList) this.field).get(i);
                    int index = entry.index;
                    if (index >= start) {
                        if (index < end) {
                            ((ArrayList) this.field).remove(i);
                        } else {
                            entry.index = index - count;
                        }
                    }
                }
            }
        }
    }

    public TaggedHolder(Object field, byte kind) {
        this.kind = kind;
        this.field = field;
    }

    public TaggedHolder(Object value, Object field, byte kind) {
        this.kind = kind;
        this.value = value;
        this.field = field;
    }

    public TaggedHolder(Object field, Object value, byte kind, boolean flag) {
        this.kind = kind;
        this.field = field;
        this.value = value;
    }

    /**
     * Kind 9 collects entries through appendKeyValue and prints them in toString.
     */
    public TaggedHolder(Object field) {
        this.kind = 9;
        this.field = field;
        this.value = new ArrayList<>();
    }

    public TaggedHolder(byte kind, boolean flag) {
        this.kind = kind;
    }

    public TaggedHolder(SettingsSource source) {
        this.kind = 3;
        SettingsSource copy = new SettingsSource(source);
        this.field = new FileHolder((byte) 24);
        this.value = copy;
    }

    public TaggedHolder(StackTrimmer[] trimmers) {
        this.kind = 2;
        this.value = trimmers;
        this.field = new DefaultStackTrimmer((byte) 1);
    }

    public TaggedHolder(SuspendWrapper wrapper) {
        this.kind = 13;
        this.value = wrapper;
        this.field = new AtomicFlag(0);
    }

    public TaggedHolder(ExecutorService executor) {
        this.kind = 22;
        this.field = new IntHolder(0);
        this.value = executor;
    }

    /**
     * Kind 18 pairs the context with its default shared preferences, which the preference readers
     * below rely on.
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
