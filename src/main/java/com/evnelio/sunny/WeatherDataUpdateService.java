/*
 * Decides how weather-data refreshes are scheduled, and performs an update when the service is
 * started. scheduleUpdates sets up the periodic refresh when any widget is present, judged by the
 * two widget providers or the stored installed flag. Otherwise it queues the one-time job, which
 * updateIfNeeded also does when latest forces it. onHandleIntent applies the app settings,
 * reschedules the periodic update, and runs UpdateScheduler with the mode taken from the intent.
 */
package com.evnelio.sunny;

import unnamed.AppUtils;
import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.evnelio.sunny.appwidget.Clock4x2AppWidgetProvider;
import com.evnelio.sunny.appwidget.EssentialAppWidgetProvider;
import com.evnelio.sunny.job.UpdateWeatherJob;
import com.evnelio.sunny.util.AppSettings;

public class WeatherDataUpdateService extends IntentService {

	public WeatherDataUpdateService() {
		super("SunnyWeatherDataUpdateService");
	}

	private static void scheduleJob(Context context) {
		// The one-time refresh runs under one unique name, so a new request replaces a queued one.
		UpdateWeatherJob.enqueueOneTime(context);
	}

	public static void updateIfNeeded(Context context, boolean latest) {
		boolean essentialWidgetInstore = new UserPreferences(context).isWidgetInstalled();

		// no widget on the home screen, or an update is forced
		if((!EssentialAppWidgetProvider.hasEssentialWidgets(context) && !essentialWidgetInstore && !Clock4x2AppWidgetProvider.hasClockWidgets(context)) || (latest)) {
			scheduleJob(context);
		}
	}

	public static Intent createServiceIntent(Context context) {
		Intent result = new Intent(context, WeatherDataUpdateService.class);
		result.putExtra("com.evnelio.sunny.update_service_mode", "w");
		return result;
	}

	public static void scheduleUpdates(Context context) {

		boolean essentialWidgetInstore = new UserPreferences(context).isWidgetInstalled();
		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
		if(EssentialAppWidgetProvider.hasEssentialWidgets(context) || essentialWidgetInstore || Clock4x2AppWidgetProvider.hasClockWidgets(context)) {
			String syncFrequency = settings.getString("sync_frequency", context.getString(R.string.widget_default_upadte_time_if_null));

			// Integer.valueOf throws NumberFormatException if the stored frequency is not a
			// number.
			scheduleWithFrequency(context, Integer.valueOf(syncFrequency));
		} else {
			scheduleJob(context);
		}

	}

	private static void scheduleWithFrequency(Context context, int frequency) {
		// The periodic refresh reads the same stored frequency (15 minutes at least) and keeps its
		// request id itself.
		AppUtils.scheduleWeatherUpdate(context);
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		AppSettings.apply(this);
		// A null intent uses mode "w", the same mode createServiceIntent puts in. A non-null
		// intent without the extra gives a null mode.
		String updateMode = intent == null ? "w" : intent.getStringExtra("com.evnelio.sunny.update_service_mode");

		AppUtils.scheduleWeatherUpdate(this);
		new UpdateScheduler(this).update(updateMode);
	}
}
