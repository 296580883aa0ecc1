/*
 * Registers the app's notification channel groups and channels with NotificationManager on API 26
 * and later, and does nothing on older versions. Three groups are created first, then five
 * channels, each assigned to one of those groups by group id. These are three high-importance
 * warning channels, a low-importance weather channel and a background-update channel with
 * importance none. Titles and descriptions are read from string resources each time createChannels
 * runs, so they follow the current locale.
 */
package unnamed;

import android.app.NotificationChannel;
import android.app.NotificationChannelGroup;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import com.evnelio.sunny.R;

public final class NotificationChannelInitializer {
    public final Context context;

    public NotificationChannelInitializer(Context context) {
        this.context = context;
    }

    public final void createChannels() {
        if (Build.VERSION.SDK_INT >= 26) {
            Context context = this.context;

            // Creating a group or channel whose id already exists does not duplicate it, so this
            // can run at every start. The ids are the stable keys: changing one registers a new
            // channel and leaves the old one in place.
            NotificationManager notificationManager = context.getSystemService(NotificationManager.class);

            String group;
            group = context.getString(R.string.notif_channel_group_background);
            notificationManager.createNotificationChannelGroup(new NotificationChannelGroup("background_service", group));
            group = context.getString(R.string.notif_channel_group_weather);
            notificationManager.createNotificationChannelGroup(new NotificationChannelGroup("weather", group));
            group = context.getString(R.string.notif_channel_group_warning);
            notificationManager.createNotificationChannelGroup(new NotificationChannelGroup("warning", group));

            String title = context.getString(R.string.pref_title_notification_warning_screen);
            String desc = context.getString(R.string.pref_summary_notification_warning_screen);
            // IMPORTANCE_HIGH lets these warnings make sound and show as heads-up notifications.
            // Once a channel exists, the system keeps its importance even if this value is edited
            // later.
            NotificationChannel notificationChannel = new NotificationChannel("warning_channel", title, NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.setDescription(desc);
            notificationChannel.setGroup("warning");
            notificationManager.createNotificationChannel(notificationChannel);

            title = context.getString(R.string.pref_title_notification_tip_screen);
            desc = context.getString(R.string.pref_summary_notification_tip_screen);
            notificationChannel = new NotificationChannel("special_weather_tips_channel", title, NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.setDescription(desc);
            notificationChannel.setGroup("warning");
            notificationManager.createNotificationChannel(notificationChannel);

            title = context.getString(R.string.pref_title_notification_heat_screen);
            desc = context.getString(R.string.pref_summary_notification_heat_enabled);
            notificationChannel = new NotificationChannel("heat_stress_channel", title, NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.setDescription(desc);
            notificationChannel.setGroup("warning");
            // This channel has high importance but plays no sound, because its sound is cleared.
            notificationChannel.setSound(null, null);
            notificationManager.createNotificationChannel(notificationChannel);

            title = context.getString(R.string.pref_title_notification_screen);
            desc = context.getString(R.string.pref_summary_notification_screen);
            // Weather updates use IMPORTANCE_LOW and no sound, so they appear without
            // interrupting.
            notificationChannel = new NotificationChannel("weather_channel", title, NotificationManager.IMPORTANCE_LOW);
            notificationChannel.setDescription(desc);
            notificationChannel.setGroup("weather");
            notificationChannel.setSound(null, null);
            notificationManager.createNotificationChannel(notificationChannel);

            title = context.getString(R.string.notif_channel_background);
            desc = context.getString(R.string.notif_channel_background_desc);
            // IMPORTANCE_NONE means notifications posted on this channel are not shown. Code
            // cannot raise the importance of an existing channel, so changing it would need a new
            // id.
            notificationChannel = new NotificationChannel("background_update_channel_1", title, NotificationManager.IMPORTANCE_NONE);
            notificationChannel.setDescription(desc);
            notificationChannel.setGroup("background_service");
            notificationChannel.setSound(null, null);
            notificationManager.createNotificationChannel(notificationChannel);

        }
    }
}
