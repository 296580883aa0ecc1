package unnamed;

import android.app.Notification;
import android.content.Context;

import com.evnelio.sunny2.data.model.WeatherData;

/**
 * A notification that is posted, updated or cancelled as the weather changes, and may be kept
 * ongoing.
 */
public abstract class BaseNotificationBuilder extends BaseWeatherNotification {

    public BaseNotificationBuilder(Context context, WeatherData weatherData) {
        super(context, weatherData);
    }

    public abstract Notification buildOngoingNotification();

    public abstract Notification buildNotification(UpdateAction updateAction, boolean ongoing);

    public abstract boolean isOngoing();
}
