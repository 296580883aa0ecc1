/*
 * Builds the RemoteViews for the app's home-screen widgets from one WeatherData snapshot and,
 * through updateWidget, pushes them to AppWidgetManager. updateWidget and buildViews first store
 * the widget id, provider class and WidgetConfig in instance fields, fill in missing font sizes
 * with presetDefaultFontSize, then pick buildClockViews, buildForecastWidget or buildDetailViews
 * by provider class. Any provider that is neither a clock nor the forecast provider goes to
 * buildDetailViews, which then uses the essential layout unless the provider is the detail one.
 * The builders share populateCommonViews, buildForecastViews, addWarningViews and
 * applyProviderFontSizes, which all read those fields, so config and providerClass must be set
 * before any builder runs. The weekday formatter is a static cache shared by every instance.
 */
package unnamed;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.RemoteViews;

import com.evnelio.sunny.AppWidgetChangeModeReceiver;
import com.evnelio.sunny.MainActivity;
import com.evnelio.sunny.R;
import com.evnelio.sunny.appwidget.Clock4x1AppWidgetProvider;
import com.evnelio.sunny.appwidget.Clock4x2AppWidgetProvider;
import com.evnelio.sunny.appwidget.DetailAppWidgetProvider;
import com.evnelio.sunny.appwidget.ForecastAppWidgetProvider;
import com.evnelio.sunny.appwidget.config.ClockWidgetConfigActivity;
import com.evnelio.sunny.appwidget.config.ForecastWidgetConfigActivity;
import com.evnelio.sunny.appwidget.config.WeatherWidgetConfigActivity;
import com.evnelio.sunny.model.WidgetConfig;
import com.evnelio.sunny.model.WidgetFont;
import com.evnelio.sunny2.data.model.ForecastData;
import com.evnelio.sunny2.data.model.WarningData;
import com.evnelio.sunny2.data.model.WeatherData;

import java.text.DateFormat;
import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class AppWidgetUpdater {
    /**
     * Describe the widget currently being built; each updateWidget or buildViews call overwrites
     * them, so an instance works on one widget at a time and its builders read these values rather
     * than taking parameters.
     */
    public int widgetId;
    public Class providerClass;
    public int layoutId;

    /**
     * Locale-wrapped context from the constructor; every string, resource and PendingIntent below
     * goes through it.
     */
    public final Context context;
    /**
     * May be null; the forecast and detail builders then skip all data fields and show the current
     * time with a network-unavailable message.
     */
    public final WeatherData weather;
    public final AppWidgetManager appWidgetManager;
    /**
     * Built over the wrapped context and the same weather object; populateCommonViews reads its
     * context and weatherData fields directly.
     */
    public final WeatherTextFormatter textFormatter;
    /**
     * Null until updateWidget or buildViews sets it; getFontSize and presetDefaultFontSize write
     * missing sizes into its font map, so building views also changes this config.
     */
    public WidgetConfig config;
    /**
     * Shared by all instances and replaced in buildForecastViews whenever its date symbols no
     * longer match the current locale.
     */
    public static SimpleDateFormat weekdayFormat;

    /**
     * AppWidgetUpdater constructor receives the context.
     *
     * @param context application context
     * @param data weather data to display on the view
     */
    public AppWidgetUpdater(Context context, WeatherData data) {
        // Strings and resources below come through this locale-wrapped context, not the one passed
        // in. The widget manager is the application's, which knows the placed widgets.
        this.context = AppSetup.wrapContext(context, LocaleUtils.getLocale(context));
        this.weather = data;
        this.appWidgetManager = AppWidgetManager.getInstance(context.getApplicationContext());
        this.textFormatter = new WeatherTextFormatter(this.context, weather);
    }

    /**
     * Create a PendingIntent that can later used to launch AppWidgetChangeModeReceiver
     *
     * @param context Application context
     * @return Created PendingIntent
     */
    public static PendingIntent createUpdatePendingIntent(Context context) {
        // The broadcast is aimed explicitly at AppWidgetChangeModeReceiver with this action.
        Intent startIntent = new Intent("com.evnelio.sunny.data.update");
        startIntent.setClass(context, AppWidgetChangeModeReceiver.class);

        // A fixed request code and an identical intent mean every call returns the same
        // PendingIntent, so all widgets share one update trigger; FLAG_UPDATE_CURRENT refreshes it
        // in place.
        return PendingIntent.getBroadcast(context, 123, startIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    /**
     * Retrieve forecast data and create RemoteViews for each day.
     *
     * @return array of RemoteViews to be added to the parent view.
     */
    public final RemoteViews[] buildForecastViews() {
        List<ForecastData> forecasts = weather.getForecasts();

        // A configured day count of 0 means fit as many columns as the widget width allows.
        // Example: screen 1080 px, margin plus padding 24 px, density 2.75 gives textSize 143,
        // boxWidth (1080 - 48) / 4 = 258, four cells give 1032 px, 1032 / 9 = 114 is raised to
        // 143, and 1032 / 143 yields 7 days; zero cells give 0 days and an empty array.
        int forecastSize = 0;
        if(config.getNumOfForecastDays() == 0) {
            // calculate number of days that can be displayed
            int textSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 52.0F, context.getResources().getDisplayMetrics());
            int boxMargin = (int)context.getResources().getDimension(R.dimen.box_margin);
            int boxPadding = (int)context.getResources().getDimension(R.dimen.box_padding);
            // The screen is split into four equal columns after removing margin and padding on
            // both sides; each widget cell takes one column.
            int boxWidth = (AppConfig.screenWidth - ((boxMargin + boxPadding) * 2)) / 4;
            int availableWidth = boxWidth * config.getNumOfCells();

            int boxWidthMin = availableWidth / 9;
            // Each day gets at least the 52 dp text width, so fewer than nine days fit on narrow
            // widgets.
            boxWidthMin = boxWidthMin >= textSize ? boxWidthMin : textSize;
            // Both operands are int, so the division already truncates before floor is applied.
            forecastSize = (int)Math.floor(availableWidth / boxWidthMin);
            forecastSize = Math.min(forecastSize, 9);
        }
        else {
            forecastSize = config.getNumOfForecastDays();
        }
        // Entries stay null when the forecast list runs out before the array is full; both callers
        // skip null entries when adding rows.
        RemoteViews array[] = new RemoteViews[forecastSize];

        // The loop indexes the full forecast list with i + offset, so the labels below depend on
        // the absolute position, not on i.
        int offset = ScopeFactory.getForecastStartIndex();

        int weatherTextSize = getFontSize(WidgetFont.FontType.WEATHER_FORECAST);
        int weatherColor = config.getForecastWeatherColor();

        // Stops at whichever ends first: the forecasts remaining after the offset or the computed
        // number of days.
        for (int i = 0; (i + offset) < forecasts.size() && i < array.length; i++) {
            ForecastData data = forecasts.get(i + offset);

            RemoteViews lineRemoteViews = new RemoteViews(context.getPackageName(), R.layout.forecast_widget);

            // Display mode 1 shows max and min temperature; any other mode reuses the same two
            // text views for max and min humidity.
            if(config.getDisplayMode() == 1) {
                String temperatureFormat = context.getString(R.string.temperature_format);
                lineRemoteViews.setTextViewText(R.id.maxTemp, String.format(temperatureFormat, data.getMaxTemperature()));
                lineRemoteViews.setTextViewText(R.id.minTemp, String.format(temperatureFormat, data.getMinTemperature()));
            }
            else {
                String humidityFormat = context.getString(R.string.humidity_format);
                lineRemoteViews.setTextViewText(R.id.maxTemp, String.format(humidityFormat, data.getMaxHumidity()));
                lineRemoteViews.setTextViewText(R.id.minTemp, String.format(humidityFormat, data.getMinHumidity()));
            }

            String forecastDateLabel = "";
            // Absolute index 0 is labelled today and 1 tomorrow; every later entry gets its
            // abbreviated weekday name.
            if(i+offset == 0) {
                forecastDateLabel= context.getString(R.string.date_today);
            }
            else if(i+offset == 1) {
                forecastDateLabel = context.getString(R.string.date_tomorrow);
            }
            else {
                try {
                    Locale locale = LocaleUtils.getLocale(context);
                    // the weekday format is cached and created again when the locale changes
                    SimpleDateFormat weekdayFormat = AppWidgetUpdater.weekdayFormat;
                    // Reuse is decided by comparing date symbols with the locale's, so a locale
                    // switch that changes weekday names forces a new formatter, which is also
                    // stored back in the static field.
                    if (weekdayFormat == null || !weekdayFormat.getDateFormatSymbols().equals(DateFormatSymbols.getInstance(locale))) {
                        weekdayFormat = new SimpleDateFormat("EEE", locale);
                        AppWidgetUpdater.weekdayFormat = weekdayFormat;
                    }
                    forecastDateLabel = weekdayFormat.format(data.getDate());
                } catch (Exception e) {
                    Log.e("AppWidgetUpdater", "weekday format", e);
                    forecastDateLabel = "?";
                }
            }
            lineRemoteViews.setTextViewText(R.id.forecastDate, forecastDateLabel);

            // populate Weather info
            String weatherValue = data.getWeatherValue();
            int weatherInt = 0;
            try {
                // A missing or non-numeric weather code leaves weatherInt at 0, and the icon is
                // chosen for that value.
                weatherInt = Integer.parseInt(weatherValue);
            }
            catch (Exception e) {
                //do nothing
            }

            WidgetImageBinder.bindIcon(context, lineRemoteViews, R.id.forecastWeather, WeatherIconMapper.iconFor(weatherInt), weatherColor, weatherTextSize);

            lineRemoteViews.setTextColor(R.id.forecastDate, config.getNormalTextColor());
            lineRemoteViews.setTextColor(R.id.maxTemp, config.getNormalTextColor());
            // Minimum values use the dimmer ignore colour while the date and maximum use the
            // normal colour.
            lineRemoteViews.setTextColor(R.id.minTemp, config.getIgnoreTextColor());

            int[] dateText = {R.id.forecastDate, R.id.maxTemp, R.id.minTemp};
            // Views lacking a font mapping or a configured size keep their layout size;
            // setTextSizes only logs an analytics event for them.
            setTextSizes(dateText, lineRemoteViews);


            array[i] = lineRemoteViews;
        }
        return array;
    }

    /**
     * Add warning view to view that will be created.
     *
     * @param views view where the warning icon will be appended.
     */
    public final void addWarningViews(RemoteViews views) {
        // Clears earlier icons first, since the same container is refilled on every update and
        // would otherwise collect duplicates.
        views.removeAllViews(R.id.warningList);

        WeatherData weatherData = this.weather;

        // Icons are added in a fixed order: one tips icon when any tips exist, one icon per
        // warning, then the heat-stress icon.
        if (weatherData.getSpecialWeatherTips() != null && weatherData.getSpecialWeatherTips().size() > 0) {
            RemoteViews warningLine = createWarningIconView(R.drawable.ic_tips);
            views.addView(R.id.warningList, warningLine);
        }

        if (weatherData.getWarnings() != null) {
            for (int w = 0; w < weatherData.getWarnings().size(); w++) {
                // Each warning's type is resolved through WarningTypes to the drawable shown in
                // its icon.
                RemoteViews warningLine = createWarningIconView(WarningTypes.findWarning(0, ((WarningData) weatherData.getWarnings().get(w)).getWarningType()).getDrawableResId());
                views.addView(R.id.warningList, warningLine);
            }
        }

        if (weatherData.getHeatStress() != null) {
            // createWarning can return null, in which case no heat-stress icon is added.
            WarningInfo heatStressWarning = weatherData.getHeatStress().createWarning();
            if (heatStressWarning != null) {
                RemoteViews warningLine = createWarningIconView(heatStressWarning.iconRes);
                views.addView(R.id.warningList, warningLine);
            }
        }
    }

    /**
     * Builds the 4x1 or 4x2 clock widget; needs config and providerClass set, and runs
     * populateCommonViews only after layoutId is chosen because the config click intent carries
     * that layout.
     */
    public final RemoteViews buildClockViews() {
        // if current class is a clock widget, check its size
        if (providerClass.equals(Clock4x2AppWidgetProvider.class)) {
            layoutId = R.layout.appwidget_clock_4x2;
        }
        else {
            layoutId = R.layout.appwidget_clock_4x1;
        }

        RemoteViews views = new RemoteViews(context.getPackageName(), layoutId);
        populateCommonViews(views);

        // add click listener for app launch
        Iterator iterator = config.getAppLaunchList().keySet().iterator();
        while (iterator.hasNext()) {
            Integer pos = (Integer) iterator.next();
            String pkgName = config.getAppLaunchList().get(pos);
            int appPosition = config.getAppLaunchList().size();
            int textClockId = R.id.textclock_hour;
            if(pos != 0) {
                textClockId = R.id.textclock_minute;
            }

            PackageManager packageManager = context.getPackageManager();
            Intent appIntent = packageManager.getLaunchIntentForPackage(config.getAppLaunchList().get(pos));
            // A package with no launch intent gets a PendingIntent over an empty Intent, replacing
            // any earlier click target on that clock view.
            if(appIntent != null) {
                views.setOnClickPendingIntent(textClockId, PendingIntent.getActivity(context.getApplicationContext(),0, appIntent,PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
            }
            else {
                views.setOnClickPendingIntent(textClockId, PendingIntent.getActivity(context, 0, new Intent(), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
            }
        }

        views.setInt(R.id.layoutMain, "setBackgroundColor", config.getBgColor());

        // One formatter is used twice: first with the locale's long date pattern, then repatterned
        // to the full weekday name for the second label.
        SimpleDateFormat dateFormat = (SimpleDateFormat)SimpleDateFormat.getDateInstance(DateFormat.LONG, LocaleUtils.getLocale(context));
        views.setTextViewText(R.id.day_text, dateFormat.format(Calendar.getInstance().getTime()));
        dateFormat.applyLocalizedPattern("EEEE");
        views.setTextViewText(R.id.weekday_text, dateFormat.format(Calendar.getInstance().getTime()));

        // The font map is read and unboxed directly here, which relies on presetDefaultFontSize
        // having put the clock hour and minute sizes into it.
        views.setTextViewTextSize(R.id.textclock_hour, TypedValue.COMPLEX_UNIT_SP, config.getFontSize().get(WidgetFont.FontType.CLOCK_HOUR));
        views.setTextViewTextSize(R.id.textclock_minute, TypedValue.COMPLEX_UNIT_SP, config.getFontSize().get(WidgetFont.FontType.CLOCK_MINUTE));
        views.setTextColor(R.id.textclock_hour, config.getClockHourColor());
        views.setTextColor(R.id.textclock_minute, config.getClockMinuteColor());

        // Only the 4x2 layout has the temperature and feels-like views, and they are filled only
        // when weather data exists.
        if (weather != null && providerClass.equals(Clock4x2AppWidgetProvider.class)) {
            views.setTextViewText(R.id.maxTemperature, textFormatter.getTemperatureSpanned());
            views.setTextViewText(R.id.minTemperature, textFormatter.getFeelsLikeSpanned());
        }

        views.setTextColor(R.id.day_text, config.getDateColor());
        views.setTextColor(R.id.weekday_text, config.getWeekdayColor());
        views.setTextColor(R.id.currentTemperature, config.getHighlightTextColor());

        if (providerClass.equals(Clock4x2AppWidgetProvider.class)) {
            views.setTextColor(R.id.maxTemperature, config.getMaxTempColor());
            views.setTextColor(R.id.minTemperature, config.getMinTempColor());
        }

        views.setTextColor(R.id.humidity, config.getNormalTextColor());
        views.setTextColor(R.id.uv, config.getNormalTextColor());
        views.setTextColor(R.id.aqhi, config.getNormalTextColor());

        // Font sizes are applied last, after all texts and colours are set.
        applyProviderFontSizes(views);
        return views;
    }

    /**
     * Builds the forecast-only widget; with no data or populated false, the config line shows the
     * current time and a network-unavailable message instead of the update time.
     */
    public final RemoteViews buildForecastWidget(boolean populated) {
        layoutId = R.layout.appwidget_forecast;

        RemoteViews views = new RemoteViews(context.getPackageName(), layoutId);
        views.setOnClickPendingIntent(R.id.config, createConfigPendingIntent(layoutId, ForecastWidgetConfigActivity.class));

        WeatherData data = weather;

        if(data != null) {
            RemoteViews dateArray[] = buildForecastViews();
            // The row container is emptied before the new day rows are added so an update replaces
            // the old rows rather than appending to them.
            views.removeAllViews(R.id.widgetForecastView);
            for (int i = 0; i < dateArray.length; i++) {
                if (dateArray[i] != null) {
                    views.addView(R.id.widgetForecastView, dateArray[i]);
                }
            }
            
            // Tapping the forecast area sends the change-mode intent for this widget id.
            PendingIntent forecastUpdatePendingIntent = WidgetPendingIntents.createChangeModeIntent(context, widgetId);
            views.setOnClickPendingIntent(R.id.widgetForecastView, forecastUpdatePendingIntent);
            views.setInt(R.id.widgetForecastView, "setBackgroundColor", config.getForecastBgColor());

            // The config line shows the data's update time; the check below replaces it when the
            // update was not populated.
            views.setTextViewText(R.id.config, data.getUpdateTime());

            //add warning
            addWarningViews(views);
        }
        views.setTextColor(R.id.config, config.getConfigColor());
        // Also covers a non-null snapshot passed with populated false, which overwrites the update
        // time set above.
        if (data == null || !populated) {
            views.setTextViewText(R.id.config, android.text.format.DateFormat.getTimeFormat(context).format(Calendar.getInstance().getTime()) + " - " + context.getString(R.string.msg_network_unavailable));
        }

        return views;
    }

    /**
     * Create view for appwidget given ID, provider and config.
     *
     * @param id widget ID
     * @param provider widget provider class
     * @param config WidgetConfig for the given id
     * @return Views created.
     */
    public final RemoteViews buildViews(int id, Class provider, WidgetConfig config) {
        // Same dispatch as updateWidget, but the config is supplied by the caller, data is always
        // treated as populated, and the views are returned without being pushed to the widget
        // manager.
        this.config = config;
        this.providerClass = provider;
        this.widgetId = id;

        presetDefaultFontSize();

        RemoteViews views;
        if (provider.equals(Clock4x2AppWidgetProvider.class) || provider.equals(Clock4x1AppWidgetProvider.class)) {
            views = buildClockViews();
        }
        else if (provider.equals(ForecastAppWidgetProvider.class)) {
            views = buildForecastWidget(true);
        }
        else {
            views = buildDetailViews(true);
        }
        return views;
    }

    public final RemoteViews buildDetailViews(boolean populated) {
        int[] normalTextViewId;
        int[] ignoreTextViewid;
        // The detail provider gets the detail layout with a forecast row list; every other
        // provider reaching here gets the essential layout with a one-day forecast summary and
        // cell-based part visibility.
        boolean showForecastControl = providerClass.equals(DetailAppWidgetProvider.class);
        if(showForecastControl) {
            layoutId = R.layout.appwidget_detail;
            normalTextViewId = new int[]{
                    R.id.uv, R.id.humidity, R.id.aqhi
            };
            ignoreTextViewid = new int[]{
                    R.id.separator, R.id.maxTemperature, R.id.minTemperature
            };
        }
        else {
            layoutId = R.layout.appwidget_essential;
            normalTextViewId = new int[]{
                    R.id.uv, R.id.humidity, R.id.aqhi
            };
            ignoreTextViewid = new int[]{
                    R.id.maxTemperature, R.id.minTemperature, R.id.forecastDate, R.id.forecastMaxTemperature
            };
        }

        RemoteViews views = new RemoteViews(context.getPackageName(), layoutId);
        populateCommonViews(views);

        views.setTextColor(R.id.currentTemperature, config.getHighlightTextColor());
        for (int i = 0; i < normalTextViewId.length; i++) {
            views.setTextColor(normalTextViewId[i], config.getNormalTextColor());
        }
        for (int i = 0; i < ignoreTextViewid.length; i++) {
            views.setTextColor(ignoreTextViewid[i], config.getIgnoreTextColor());
        }

        // Populate forecast info
        WeatherData data = weather;
        if(data != null) {
            // Both providers show temperature and feels-like in the max and min text views.
            views.setTextViewText(R.id.maxTemperature, textFormatter.getTemperatureSpanned());
            views.setTextViewText(R.id.minTemperature, textFormatter.getFeelsLikeSpanned());

            if(providerClass.equals(DetailAppWidgetProvider.class)) {
                RemoteViews dateArray[] = buildForecastViews();
                views.removeAllViews(R.id.widgetForecastView);
                for (int i = 0; i < dateArray.length; i++) {
                    if (dateArray[i] != null) {
                        views.addView(R.id.widgetForecastView, dateArray[i]);
                    }
                }
                
                // As in buildForecastWidget, tapping the forecast rows sends this widget's
                // change-mode intent.
                PendingIntent forecastUpdatePendingIntent = WidgetPendingIntents.createChangeModeIntent(context, widgetId);
                views.setOnClickPendingIntent(R.id.widgetForecastView, forecastUpdatePendingIntent);
                views.setInt(R.id.widgetForecastView, "setBackgroundColor", config.getForecastBgColor());
            }
            else {
                String temperatureFormat = context.getString(R.string.temperature_format);
                views.setTextViewText(R.id.forecastDate, context.getString(R.string.widget_forecast));

                // Reads the forecast at index 1, the entry buildForecastViews labels tomorrow, so
                // the list needs at least two entries here.
                String weatherValue = ((ForecastData) data.getForecasts().get(1)).getWeatherValue();
                int weatherInt = 0;
                try {
                    weatherInt = Integer.parseInt(weatherValue);
                }
                catch (Exception e) {
                    //nothing
                }

                // The summary icon is tinted with the ignore colour and sized with the forecast
                // font.
                WidgetImageBinder.bindIcon(context, views, R.id.forecastWeather, WeatherIconMapper.iconFor(weatherInt), config.getIgnoreTextColor(), getScaledFontSize(WidgetFont.FontType.WEATHER_FORECAST));

                // Minimum then maximum temperature, each formatted with the same pattern and
                // joined by a space.
                views.setTextViewText(R.id.forecastMaxTemperature, new StringBuilder(String.format(temperatureFormat, ((ForecastData) data.getForecasts().get(1)).getMinTemperature())).append(" ")
                        .append(String.format(temperatureFormat, ((ForecastData) data.getForecasts().get(1)).getMaxTemperature())).toString());

                int numOfCells = config.getNumOfCells();

                // Every part is made visible first so a widget that grows again shows parts hidden
                // by an earlier, smaller update.
                views.setViewVisibility(R.id.widget_essential_part2, View.VISIBLE);
                views.setViewVisibility(R.id.widget_essential_part3, View.VISIBLE);
                views.setViewVisibility(R.id.widget_essential_part4, View.VISIBLE);

                // One cell shows only the first part, two show parts 1 and 2, three show parts 1
                // to 3; four or any other value leaves all parts visible.
                switch(numOfCells) {
                    case 1:
                        views.setViewVisibility(R.id.widget_essential_part2, View.GONE);
                        views.setViewVisibility(R.id.widget_essential_part3, View.GONE);
                        views.setViewVisibility(R.id.widget_essential_part4, View.GONE);
                        break;
                    case 2:
                        views.setViewVisibility(R.id.widget_essential_part3, View.GONE);
                        views.setViewVisibility(R.id.widget_essential_part4, View.GONE);
                        break;
                    case 3:
                        views.setViewVisibility(R.id.widget_essential_part4, View.GONE);
                        break;
                }
            }
        }
        if (data == null || !populated) {
            views.setTextViewText(R.id.config, android.text.format.DateFormat.getTimeFormat(context).format(Calendar.getInstance().getTime()) + " - " + context.getString(R.string.msg_network_unavailable));
        }

        applyProviderFontSizes(views);
        return views;
    }

    /**
     * Fills a missing size lazily: the provider's font list supplies it, the last matching entry
     * winning, and 10 is stored when no entry matches. The value is written into the config map,
     * so later calls find it directly.
     */
    public final int getFontSize(WidgetFont.FontType fontType) {
        if(config.getFontSize() != null && !config.getFontSize().containsKey(fontType)) {
            ArrayList<WidgetFont> fontList = getFontList();

            for(WidgetFont font : fontList) {
                if(font.getType().equals(fontType)) {
                    config.getFontSize().put(fontType, font.getCurrentSize());
                }
            }

            if(!config.getFontSize().containsKey(fontType)) {
                config.getFontSize().put(fontType, 10);
            }

        }

        return config.getFontSize().get(fontType);
    }

    public final ArrayList<WidgetFont> getFontList() {
        ArrayList<WidgetFont> fontList = null;

        // Each known provider has its own font list; any other provider gets the essential list.
        if (Clock4x2AppWidgetProvider.class.equals(providerClass)) {
            fontList = WidgetFont.getLargeClockFontList(context);
        }
        else if (Clock4x1AppWidgetProvider.class.equals(providerClass)) {
            fontList = WidgetFont.getClockFontList(context);
        }
        else if (DetailAppWidgetProvider.class.equals(providerClass)) {
            fontList = WidgetFont.getDetailFontList(context);
        }
        else if (ForecastAppWidgetProvider.class.equals(providerClass)) {
            fontList = WidgetFont.getForecastFontList(context);
        }
        else {
            fontList = WidgetFont.getEssentialFontList(context);
        }

        return fontList;
    }

    /**
     * Returns the font size for the given type. For essential widgets the current weather
     * font size is scaled based on number of cells being used.
     *
     * @param fontType font type
     * @return  font size
     */
    public final int getScaledFontSize(WidgetFont.FontType fontType) {
        int originalWeatherTextSize = getFontSize(fontType);
        int weatherTextSize = originalWeatherTextSize;

        // Scaling applies only to providers outside the four named ones, that is the essential
        // widget.
        if(!providerClass.equals(DetailAppWidgetProvider.class) && !providerClass.equals(ForecastAppWidgetProvider.class)
                && !providerClass.equals(Clock4x1AppWidgetProvider.class) && !providerClass.equals(Clock4x2AppWidgetProvider.class)) {

            // A cell count of zero or less is treated as the full four cells.
            int numOfCells = config.getNumOfCells() > 0 ? config.getNumOfCells() : 4;
            if(fontType == WidgetFont.FontType.WEATHER_CURRENT && numOfCells < 4) {
                // Only the current-weather size is scaled, by 4 / cells: 20 becomes 40 with two
                // cells and (20 << 2) / 3 = 26 with three.
                weatherTextSize = (weatherTextSize<<2)/numOfCells;
            }
        }

        return weatherTextSize;
    }

    /**
     * Create RemoteViews with a warning icon inside.
     *
     * @param resourceId icon resource ID
     * @return RemoteViews with a warning icon inside.
     */
    public final RemoteViews createWarningIconView(int resourceId) {
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.appwidget_warning_view);

        views.setImageViewResource(R.id.warningIcon, resourceId);

        // An undefined warning colour falls back to the default warning background resource.
        int bgColor = config.getWarningBgColor() == WidgetConfig.COLOR_UNDEFINED ? context.getResources().getColor(R.color.default_widget_warning_background): config.getWarningBgColor();
        views.setInt(R.id.warningIcon, "setBackgroundColor", bgColor);

        return views;
    }

    /**
     * Create PendingIntent for configuring activity given layout and configuring class.
     *
     * @param layout layout id of the calling widget
     * @return PendingIntent of configuration activity
     */
    public final PendingIntent createConfigPendingIntent(int layout, Class clazz) {
        Intent configIntent = new Intent(context, clazz);
        configIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
        configIntent.putExtra("layout", layout);
        // Using the widget id as request code keeps one PendingIntent per widget; extras do not
        // count when PendingIntents are matched, so a shared code would let FLAG_UPDATE_CURRENT
        // overwrite another widget's id and layout extras.
        PendingIntent configPendingIntent = PendingIntent.getActivity(context.getApplicationContext(), widgetId, configIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        return configPendingIntent;
    }

    public final void presetDefaultFontSize() {
        ArrayList<WidgetFont> fontList = getFontList();

        Map<WidgetFont.FontType, Integer> fontConfig = config.getFontSize();
        // A null or empty map is replaced with a full map of the provider's default sizes.
        if(fontConfig == null || fontConfig.size() == 0) {
            HashMap<WidgetFont.FontType, Integer> newfontConfig = new HashMap<>();
            for(WidgetFont font: fontList) {
                newfontConfig.put(font.getType(), font.getCurrentSize());
            }
            config.setFontSize(newfontConfig);
        }
        else {
            // A non-empty map keeps the user's sizes; only font types it lacks get the provider's
            // defaults added.
            if(fontList == null) {
                Log.w("AppWidgetUpdater", "presetDefaultFontSize");
                return;
            }

            for(WidgetFont font: fontList) {
                if(fontConfig.get(font.getType()) == null) {
                    config.getFontSize().put(font.getType(), font.getCurrentSize());
                }
            }
        }

    }

    public final void populateCommonViews(RemoteViews views) {
        // Level labels below are looked up through the formatter's context, while icons and
        // intents use this instance's context.
        Context appContext = (Context) textFormatter.context;
        WeatherData data = (WeatherData) textFormatter.weatherData;
        Context widgetContext = this.context;

        // Data-dependent texts and the main icon are set only with weather data; colours, small
        // icons and click handlers below are set in every case.
        if (this.weather != null) {
            views.setTextViewText(R.id.currentTemperature, textFormatter.getTemperatureHtml());
            String uvMessage = data.getUv();

            // A non-numeric UV string leaves uv at 0 for choosing the level label, while the raw
            // string is still shown: "5" gives "5 - " followed by the level text for 5.0.
            double uv = 0;
            String uvValue = data.getUv();
            try {
                uv = Double.parseDouble(uvValue);
            }
            catch (Exception e) {
                //do nothing
            }
            uvMessage = String.format("%1$s - %2$s", uvMessage, appContext.getString(ScopeFactory.getUvLevelRes(uv)));
            views.setTextViewText(R.id.uv, uvMessage);
            views.setTextViewText(R.id.humidity, textFormatter.getHumidity());

            String aqhiMessage = data.getAqhiStation().getAqhiIndex();

            // The AQHI index follows the same pattern: the raw text plus a level label chosen from
            // the parsed value, 0 when parsing fails.
            int aqhi = 0;
            String aqhiValue = data.getAqhiStation().getAqhiIndex();
            try {
                aqhi = Integer.parseInt(aqhiValue);
            }
            catch (Exception e) {
                //nothing
            }
            aqhiMessage = String.format("%1$s - %2$s", aqhiMessage, ScopeFactory.getAqhiLevelText(appContext, aqhi, false, true));
            views.setTextViewText(R.id.aqhi, aqhiMessage);
            views.setTextViewText(R.id.config, weather.getUpdateTime());

            // populate Weather info
            String weatherValue = weather.getWeather();
            int weatherInt = 0;
            try {
                weatherInt = Integer.parseInt(weatherValue);
            }
            catch (Exception e) {
                //nothing
            }

            // The current-weather icon size is scaled by the widget's cell count through
            // getScaledFontSize.
            WidgetImageBinder.bindIcon(widgetContext, views, R.id.weather, WeatherIconMapper.iconFor(weatherInt), config.getWeatherColor(), getScaledFontSize(WidgetFont.FontType.WEATHER_CURRENT));
            addWarningViews(views);
        }
        views.setTextColor(R.id.config, config.getConfigColor());

        views.setInt(R.id.layoutMain, "setBackgroundColor", config.getBgColor());

        int iconSize = getScaledFontSize(WidgetFont.FontType.ICON_OTHER);
        int iconColor = config.getIconColor();
        WidgetImageBinder.bindIcon(widgetContext, views, R.id.humidityIcon, R.drawable.ic_humidity, iconColor, iconSize);
        WidgetImageBinder.bindIcon(widgetContext, views, R.id.uvIcon, R.drawable.ic_uv, iconColor, iconSize);
        WidgetImageBinder.bindIcon(widgetContext, views, R.id.aqhi_icon, R.drawable.ic_dust, iconColor, iconSize);


        Intent intent = new Intent(widgetContext, MainActivity.class);
        // Tapping the weather icon opens MainActivity.
        views.setOnClickPendingIntent(R.id.weather, PendingIntent.getActivity(widgetContext.getApplicationContext(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));

        PendingIntent updatePendingIntent = createUpdatePendingIntent(widgetContext);
        // Tapping the background or the current temperature sends the shared update broadcast.
        views.setOnClickPendingIntent(R.id.layoutMain, updatePendingIntent);
        views.setOnClickPendingIntent(R.id.currentTemperature, updatePendingIntent);

        // Clock widgets open the clock configuration screen; every other provider opens the
        // weather configuration screen.
        Class configClass = WeatherWidgetConfigActivity.class;
        if(providerClass.equals(Clock4x2AppWidgetProvider.class) || providerClass.equals(Clock4x1AppWidgetProvider.class)) {
            configClass = ClockWidgetConfigActivity.class;
        }
        views.setOnClickPendingIntent(R.id.config, createConfigPendingIntent(layoutId, configClass));
    }

    /**
     * Chooses which text views get configured font sizes: the 4x2 clock adds max and min to the
     * 4x1 list, the detail layout adds the separator, and any other provider gets the essential
     * list.
     */
    public final void applyProviderFontSizes(RemoteViews views) {
        int[] textViewIds;
        if(providerClass.equals(Clock4x2AppWidgetProvider.class)) {
            int[] detailTextViewIds = {R.id.day_text, R.id.weekday_text, R.id.currentTemperature, R.id.uv, R.id.humidity, R.id.aqhi
                    , R.id.maxTemperature, R.id.minTemperature};
            textViewIds = detailTextViewIds;
        }
        else if(providerClass.equals(Clock4x1AppWidgetProvider.class)) {
            int[] detailTextViewIds = {R.id.day_text, R.id.weekday_text, R.id.currentTemperature, R.id.uv, R.id.humidity, R.id.aqhi};
            textViewIds = detailTextViewIds;
        }
        else if(providerClass.equals(DetailAppWidgetProvider.class)) {
            int[] detailTextViewIds = {R.id.currentTemperature, R.id.maxTemperature, R.id.minTemperature, R.id.aqhi, R.id.humidity, R.id.uv, R.id.separator};
            textViewIds = detailTextViewIds;
        }
        else {
            int[] essentialTextViewIds = {R.id.currentTemperature, R.id.maxTemperature, R.id.minTemperature, R.id.aqhi, R.id.humidity, R.id.uv, R.id.forecastDate, R.id.forecastMaxTemperature};
            textViewIds = essentialTextViewIds;
        }
        setTextSizes(textViewIds, views);
    }

    /**
     * Update appwidget with given configuration id, class and flag.
     * Flag is helpful for updating the views properly.
     *
     * @param id widget ID
     * @param provider widget provider class
     * @param populated flag for views being populated
     */
    public final void updateWidget(int id, Class provider, boolean populated) {
        // The config is loaded from storage for this id and provider; when none exists the widget
        // is left unchanged and only a warning is logged.
        this.config = WidgetSupport.loadWidgetConfig(id, context, provider);
        this.providerClass = provider;
        this.widgetId = id;

        Log.d("AppWidgetUpdater", "update " + provider.getSimpleName() + " " + id);

        if (config != null) {
            presetDefaultFontSize();

            RemoteViews views;
            if (provider.equals(Clock4x2AppWidgetProvider.class) || provider.equals(Clock4x1AppWidgetProvider.class)) {
                views = buildClockViews();
            }
            else if (provider.equals(ForecastAppWidgetProvider.class)) {
                views = buildForecastWidget(populated);
            }
            else {
                views = buildDetailViews(populated);
            }
            // Replaces the widget's entire RemoteViews with the newly built set.
            appWidgetManager.updateAppWidget(id, views);
        }
        else {
            Log.w("AppWidgetUpdater", id + " config is null");
        }
    }

    /**
     * For each view id the font type is found through the global mapping and its size read from
     * the config; a miss at either step logs an analytics event and leaves that view's size
     * untouched.
     */
    public final void setTextSizes(int[] layoutIds, RemoteViews views) {
        Map<Integer, WidgetFont.FontType> fontMapping = WidgetFont.getAllTextViewToFontMapping();
        for(int viewId: layoutIds) {
            if (fontMapping.get(viewId) == null) {
                Analytics.logEvent(context, "exception", "font mapping missing", String.valueOf(viewId));
            }
            else if (config.getFontSize().get(fontMapping.get(viewId)) == null) {
                Analytics.logEvent(context, "exception", "config font missing", fontMapping.get(viewId).name());
            }
            else {
                views.setTextViewTextSize(viewId, TypedValue.COMPLEX_UNIT_SP, config.getFontSize().get(fontMapping.get(viewId)));
            }
        }
    }
}
