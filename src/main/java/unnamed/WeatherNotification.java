/*
 * Builds one Android notification from the current weather data. The collapsed view carries two
 * formatted lines: temperature with humidity and precipitation, then UV and AQHI index. Shared
 * preferences, read through the settings holder, choose ongoing mode, priority, small-icon style
 * and whether an expanded layout is attached. That layout repeats the readings with tinted icons,
 * adds a refresh button and a row of daily forecast items sized to the screen width. The base
 * class supplies the context, formatter, settings holder and colors, and number fields that fail
 * to parse fall back to defaults.
 */
package unnamed;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.text.Spanned;
import android.text.format.DateFormat;
import android.util.TypedValue;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.evnelio.sunny.R;
import com.evnelio.sunny2.data.model.ForecastData;
import com.evnelio.sunny2.data.model.WeatherData;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import kotlin.math.MathKt;

public final class WeatherNotification extends BaseWeatherNotification {

    /**
     * Read from the formatter after super runs, so buildNotification uses the same data object the
     * formatter formats.
     */
    public final WeatherData weatherData;

    public WeatherNotification(Context context, WeatherData weatherData) {
        super(context, weatherData);
        // These getClass calls act as null checks: a null reference throws NullPointerException
        // here, before anything is stored.
        weatherData.getClass();
        WeatherData formatterData = (WeatherData) this.formatter.weatherData;
        formatterData.getClass();
        this.weatherData = formatterData;
    }

    /**
     * silent suppresses sound for this post only; everything else follows the preferences and the
     * colors held by the base class.
     */
    public final Notification buildNotification(boolean silent) {
        WeatherTextFormatter weatherTextFormatter = this.formatter;
        WeatherData currentData = (WeatherData) weatherTextFormatter.weatherData;
        // The holder's value slot holds the Context used to resolve preference keys, and its field
        // slot holds the SharedPreferences; both are cast from untyped slots.
        TaggedHolder taggedHolder = this.settings;
        Context settingsContext = (Context) taggedHolder.value;
        SharedPreferences sharedPreferences = (SharedPreferences) taggedHolder.field;
        Context context2 = this.context;
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context2, "weather_channel");
        // Converts 64dp to whole pixels; at a density of 2.0 that is 128 px.
        int iconSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 64.0f, context2.getResources().getDisplayMetrics());
        WeatherData weatherData = this.weatherData;
        String weather = weatherData.getWeather();
        // A weather code that is not a number falls back to 0 for the large icon.
        int weatherCode = 0;
        try {
            weatherCode = Integer.parseInt(weather);
        } catch (Exception unused) {
        }
        int weatherIcon = WeatherIconMapper.iconFor(weatherCode);
        int textColor = this.textColor;
        Bitmap largeIcon = IconUtils.createTintedBitmap(context2, weatherIcon, iconSize, textColor);
        String line1Format = context2.getString(R.string.notification_weather_line1);
        line1Format.getClass();
        Resources resources = context2.getResources();
        resources.getClass();
        {
            String temperature = weatherData.getTemperature();
            String stationTemperature = weatherData.getStationTemperature();
            // Prefer the station reading unless it is the missing-value marker
            if (stationTemperature != null && !"-99.9".equals(stationTemperature)) {
                temperature = stationTemperature;
            }
            // A null or empty reading becomes "?", which fails to parse below and leaves the value
            // at -273.
            if (temperature == null || temperature.length() == 0) {
                temperature = "?";
            }

            String temperatureFormat = resources.getString(R.string.temperature_format);
            temperatureFormat.getClass();
            String temperatureText;
            if (temperature.length() == 0) {
                temperatureText = "-";
            } else {
                // A parse failure keeps -273; "21.6" parses and roundToInt turns it into "22"
                // before the resource format is applied.
                double temperatureValue = -273.0d;
                try {
                    temperatureValue = Double.parseDouble(temperature);
                } catch (Exception unused2) {
                }
                temperatureText = String.format(temperatureFormat, Arrays.copyOf(new Object[]{String.valueOf(MathKt.roundToInt(temperatureValue))}, 1));
            }

            // The first line's format takes three arguments in this order: temperature text,
            // humidity, precipitation text.
            String contentTitle = String.format(line1Format, Arrays.copyOf(new Object[]{temperatureText, weatherTextFormatter.getHumidity(), weatherTextFormatter.getPrecipitationText()}, 3));

            String line2Format = context2.getString(R.string.notification_weather_line2);
            line2Format.getClass();
            // UV stays "-" if the value cannot be parsed; otherwise it is rounded to a whole
            // number, so "6.5" becomes "7".
            String uvText = "-";
            try {
                uvText = String.valueOf(Math.round(Double.parseDouble(currentData.getUv())));
            } catch (Exception unused3) {
            }
            // The AQHI index is passed through as the station reports it, without parsing.
            String contentText = String.format(line2Format, Arrays.copyOf(new Object[]{uvText, weatherData.getAqhiStation().getAqhiIndex()}, 2));

            String[] lines = {contentTitle, contentText};
            // Auto-cancel is always the opposite of ongoing, so an ongoing notification stays when
            // tapped and a normal one is dismissed.
            builder.setAutoCancel(!taggedHolder.isOngoingEnabled());
            builder.setOngoing(taggedHolder.isOngoingEnabled());
            // Re-posting with the same id updates the notification quietly instead of alerting
            // again.
            builder.setOnlyAlertOnce(true);
            String string5 = "0";
            // The priority preference is stored as a string and defaults to "0" before
            // TaggedHolder.parsePriority converts it.
            builder.setPriority(TaggedHolder.parsePriority(sharedPreferences.getString(settingsContext.getString(R.string.pref_key_notification_priority), string5)));
            builder.setContentTitle(lines[0]);
            builder.setLargeIcon(largeIcon);
            builder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC);
            builder.setColor(context2.getResources().getColor(R.color.notification_accent_color));

            builder.setContentText(lines[1]);
            // A silent post also clears any sound set earlier on the builder.
            if (silent) {
                builder.setSilent(true);
                builder.setSound(null);
            }
            // With custom colors, the collapsed content comes from createStyle, and the decorated
            // style keeps the system header around it.
            boolean useCustomColors = this.useCustomColors;
            if (useCustomColors) {
                String styleWeather = weatherData.getWeather();
                int styleWeatherCode = 0;
                try {
                    styleWeatherCode = Integer.parseInt(styleWeather);
                } catch (Exception unused4) {
                }
                builder.setCustomContentView(createStyle(lines, WeatherIconMapper.iconFor(styleWeatherCode)));
                builder.setStyle(new NotificationCompat.DecoratedCustomViewStyle());
            }
            // The icon-style preference is compared with the first entry of its values array; an
            // unset preference returns that same entry, so the weather icon is chosen.
            String defaultPref = settingsContext.getResources().getStringArray(R.array.pref_notification_icon_style_values)[0];
            String styleKey = settingsContext.getString(R.string.pref_key_notification_icon_style);
            boolean useWeatherIcon = sharedPreferences.getString(styleKey, defaultPref).equals(defaultPref);
            int iconRes;
            if (useWeatherIcon) {
                String iconWeather = weatherData.getWeather();
                // This fallback is -1, not 0, so an unparsable code reaches iconFor as -1 here.
                int iconWeatherCode = -1;
                try {
                    iconWeatherCode = Integer.parseInt(iconWeather);
                } catch (Exception unused5) {
                }
                iconRes = WeatherIconMapper.iconFor(iconWeatherCode);
            } else {
                // The temperature icon uses the formatter's temperature, which defaults to 0 when
                // it cannot be parsed.
                String cTemp = weatherTextFormatter.getTemperature();
                double iconTemperatureValue = 0.0d;

                try {
                    iconTemperatureValue = Double.parseDouble(cTemp);
                } catch (Exception unused6) {
                }
                // The rounded temperature picks a numbered drawable from 0 to 39; 24.6 rounds to
                // 25 and selects notif_temp_25, while negatives and values above 39 fall to
                // notif_temp_00.
                iconRes = switch ((int) Math.round(iconTemperatureValue)) {
                    case 0 -> R.drawable.notif_temp_00;
                    case 1 -> R.drawable.notif_temp_01;
                    case 2 -> R.drawable.notif_temp_02;
                    case 3 -> R.drawable.notif_temp_03;
                    case 4 -> R.drawable.notif_temp_04;
                    case 5 -> R.drawable.notif_temp_05;
                    case 6 -> R.drawable.notif_temp_06;
                    case 7 -> R.drawable.notif_temp_07;
                    case 8 -> R.drawable.notif_temp_08;
                    case 9 -> R.drawable.notif_temp_09;
                    case 10 -> R.drawable.notif_temp_10;
                    case 11 -> R.drawable.notif_temp_11;
                    case 12 -> R.drawable.notif_temp_12;
                    case 13 -> R.drawable.notif_temp_13;
                    case 14 -> R.drawable.notif_temp_14;
                    case 15 -> R.drawable.notif_temp_15;
                    case 16 -> R.drawable.notif_temp_16;
                    case 17 -> R.drawable.notif_temp_17;
                    case 18 -> R.drawable.notif_temp_18;
                    case 19 -> R.drawable.notif_temp_19;
                    case 20 -> R.drawable.notif_temp_20;
                    case 21 -> R.drawable.notif_temp_21;
                    case 22 -> R.drawable.notif_temp_22;
                    case 23 -> R.drawable.notif_temp_23;
                    case 24 -> R.drawable.notif_temp_24;
                    case 25 -> R.drawable.notif_temp_25;
                    case 26 -> R.drawable.notif_temp_26;
                    case 27 -> R.drawable.notif_temp_27;
                    case 28 -> R.drawable.notif_temp_28;
                    case 29 -> R.drawable.notif_temp_29;
                    case 30 -> R.drawable.notif_temp_30;
                    case 31 -> R.drawable.notif_temp_31;
                    case 32 -> R.drawable.notif_temp_32;
                    case 33 -> R.drawable.notif_temp_33;
                    case 34 -> R.drawable.notif_temp_34;
                    case 35 -> R.drawable.notif_temp_35;
                    case 36 -> R.drawable.notif_temp_36;
                    case 37 -> R.drawable.notif_temp_37;
                    case 38 -> R.drawable.notif_temp_38;
                    case 39 -> R.drawable.notif_temp_39;
                    default -> R.drawable.notif_temp_00;
                };
            }

            builder.setSmallIcon(iconRes);
            // Tapping opens MainActivity, named by class string, in a new task.
            // FLAG_UPDATE_CURRENT refreshes an existing matching PendingIntent, and FLAG_IMMUTABLE
            // keeps receivers from altering it.
            Intent intent = new Intent().setClassName(context2, "com.evnelio.sunny.MainActivity");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            builder.setContentIntent(PendingIntent.getActivity(context2, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
            String expandableKey = settingsContext.getString(R.string.pref_key_notification_expandable);
            // The expanded layout is built only when the expandable preference is true; it
            // defaults to false.
            if (sharedPreferences.getBoolean(expandableKey, false)) {
                String packageName = context2.getPackageName();
                RemoteViews remoteViews = new RemoteViews(packageName, R.layout.notification_weather);
                StringBuilder line2Text = new StringBuilder();
                Spanned temperatureHtml = weatherTextFormatter.getTemperatureHtml();
                String humidity = weatherTextFormatter.getHumidity();
                // Concatenating the Spanned with a string uses its toString, so any styling in the
                // temperature text is dropped.
                String line1Text = temperatureHtml + ", " + humidity;
                // Precipitation is prepended only when present; the second line always ends with
                // the data's update time in parentheses, for example "Light rain (10:30)".
                if (weatherTextFormatter.getPrecipitationText() != null) {
                    line2Text.append(weatherTextFormatter.getPrecipitationText() + " ");
                }
                String[] linesArray = {line1Text, line2Text.append("(" + weatherData.getUpdateTime() + ")").toString()};

                remoteViews.setTextViewText(R.id.line1, linesArray[0]);
                remoteViews.setTextViewText(R.id.line2, linesArray[1]);
                // Weather icon
                String expandedWeather = weatherData.getWeather();
                int expandedWeatherCode = 0;
                try {
                    expandedWeatherCode = Integer.parseInt(expandedWeather);
                } catch (Exception unused7) {
                }

                // The expanded icon is tinted with textColor through the ImageView's
                // setColorFilter, whether or not custom colors are on.
                remoteViews.setImageViewResource(R.id.icon, WeatherIconMapper.iconFor(expandedWeatherCode));
                remoteViews.setInt(R.id.icon, "setColorFilter", textColor);
                // Temperature
                Resources resources2 = context2.getResources();
                resources2.getClass();
                // Uses the same station-first rule and the same "?" and -273 fallbacks as the
                // collapsed title.
                String tempStr = weatherData.getTemperature();
                String stationTemp2 = weatherData.getStationTemperature();

                if (stationTemp2 != null && !"-99.9".equals(stationTemp2)) {
                    tempStr = stationTemp2;
                }
                if (tempStr == null || tempStr.length() == 0) {
                    tempStr = "?";
                }

                String format3 = resources2.getString(R.string.temperature_format);
                format3.getClass();
                String expandedTemperatureText;
                if (tempStr.length() == 0) {
                    expandedTemperatureText = "-";
                } else {
                    double expandedTemperatureValue = -273.0d;
                    try {
                        expandedTemperatureValue = Double.parseDouble(tempStr);
                    } catch (Exception unused8) {
                    }
                    expandedTemperatureText = String.format(format3, Arrays.copyOf(new Object[]{String.valueOf(MathKt.roundToInt(expandedTemperatureValue))}, 1));
                }
                remoteViews.setTextViewText(R.id.tv_temperature, expandedTemperatureText);
                // Humidity
                remoteViews.setTextViewText(R.id.humidity, weatherTextFormatter.getHumidity());
                // UV
                String uvText2 = "-";
                try {
                    uvText2 = String.valueOf(Math.round(Double.parseDouble(currentData.getUv())));
                } catch (Exception unused9) {
                }
                remoteViews.setTextViewText(R.id.uv, uvText2);
                // AQHI
                remoteViews.setTextViewText(R.id.aqhi, weatherData.getAqhiStation().getAqhiIndex());
                // Feels-like and temperature are joined with " | "; their spans are flattened to
                // plain text in the same way.
                remoteViews.setTextViewText(R.id.maxTemperature, weatherTextFormatter.getFeelsLikeSpanned() + " | " + weatherTextFormatter.getTemperatureSpanned());
                int secondaryColor = this.secondaryTextColor;
                // Custom colors paint the background and the main text; the clock and the large
                // temperature use the secondary color.
                if (useCustomColors) {
                    remoteViews.setInt(R.id.fl_main, "setBackgroundColor", this.backgroundColor);
                    remoteViews.setTextColor(R.id.line1, textColor);
                    remoteViews.setTextColor(R.id.line2, textColor);
                    remoteViews.setTextColor(R.id.humidity, textColor);
                    remoteViews.setTextColor(R.id.uv, textColor);
                    remoteViews.setTextColor(R.id.aqhi, textColor);
                    remoteViews.setTextColor(R.id.maxTemperature, textColor);
                    remoteViews.setTextColor(R.id.btn_refresh, textColor);
                    remoteViews.setTextColor(R.id.notification_time, secondaryColor);
                    remoteViews.setTextColor(R.id.tv_temperature, secondaryColor);
                }
                // The stat icons are set and tinted every time, so they match textColor even when
                // the text keeps its layout colors.
                remoteViews.setImageViewResource(R.id.humidityIcon, R.drawable.ic_humidity);
                remoteViews.setImageViewResource(R.id.uvIcon, R.drawable.ic_uv);
                remoteViews.setImageViewResource(R.id.aqhi_icon, R.drawable.ic_dust);
                remoteViews.setInt(R.id.humidityIcon, "setColorFilter", textColor);
                remoteViews.setInt(R.id.uvIcon, "setColorFilter", textColor);
                remoteViews.setInt(R.id.aqhi_icon, "setColorFilter", textColor);
                remoteViews.setImageViewResource(R.id.temperatureIcon, R.drawable.ic_temperature);
                remoteViews.setInt(R.id.temperatureIcon, "setColorFilter", textColor);
                // Refresh button
                remoteViews.setOnClickPendingIntent(R.id.btn_refresh, PendingIntent.getBroadcast(context2, 123,
                        new Intent("com.evnelio.sunny.data.update").setClassName(context2, "com.evnelio.sunny.AppWidgetChangeModeReceiver"),
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
                // Shows the current clock time in the device's 12- or 24-hour format, not the
                // data's update time.
                remoteViews.setTextViewText(R.id.notification_time, DateFormat.getTimeFormat(context2).format(Calendar.getInstance().getTime()));

                // Daily forecasts: as many items as fit the screen width, at most 9
                int minItemWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 52.0f, context2.getResources().getDisplayMetrics());
                // Margin is applied on both sides, so margin << 1 doubles it.
                int margin = (int) context2.getResources().getDimension(R.dimen.box_margin);
                int availableWidth = context2.getResources().getDisplayMetrics().widthPixels - (margin << 1);
                int slotWidth = availableWidth / 9;
                // Items are at least 52dp wide and at most nine fit. For example, 1080 px width,
                // 16 px margin and density 2.625 give 1048 available, 116 per slot and a minimum
                // of 136, so 1048 / 136 = 7 items; the min() call caps wide screens where the
                // division would exceed 9.
                int length = Math.min((int) Math.floor(availableWidth / (slotWidth >= minItemWidth ? slotWidth : minItemWidth)), 9);
                // Slots that no forecast fills stay null and are skipped when the views are added.
                RemoteViews[] remoteViewsArr = new RemoteViews[length];
                // Forecasts are read from this start offset onward, so the first item shown need
                // not be today.
                int startIndex = ScopeFactory.getForecastStartIndex();
                int itemIndex = 0;
                while (true) {
                    int forecastIndex = itemIndex + startIndex;
                    // The loop stops at the end of the forecast list or once every slot is filled,
                    // whichever comes first.
                    if (forecastIndex < weatherData.getForecasts().size() && itemIndex < length) {
                        ForecastData forecastData = (ForecastData) weatherData.getForecasts().get(forecastIndex);
                        String forecastWeather = forecastData.getWeather();
                        String maxTemp = forecastData.getMaxTemp();
                        String minTemp = forecastData.getMinTemp();
                        Date day = forecastData.getDay();
                        String itemPackageName = context2.getPackageName();
                        RemoteViews forecastItemViews = new RemoteViews(itemPackageName, R.layout.notification_forecast_item);
                        forecastItemViews.setTextViewText(R.id.maxTemp, weatherTextFormatter.formatValue(maxTemp));
                        forecastItemViews.setTextViewText(R.id.minTemp, weatherTextFormatter.formatValue(minTemp));
                        String dayLabel;
                        // Labels follow the absolute list index: 0 is today, 1 is tomorrow, and
                        // later items show the abbreviated weekday in the app's locale.
                        if (forecastIndex == 0) {
                            dayLabel = context2.getString(R.string.date_today);
                        } else if (forecastIndex == 1) {
                            dayLabel = context2.getString(R.string.date_tomorrow);
                        } else {
                            Locale locale = LocaleUtils.getLocale(context2);
                            SimpleDateFormat weekdayFormat = new SimpleDateFormat("EEE", locale);
                            dayLabel = weekdayFormat.format(day);
                        }

                        forecastItemViews.setTextViewText(
                                R.id.forecastDate,
                                dayLabel
                        );
                        int forecastWeatherCode = 0;
                        try {
                            forecastWeatherCode = Integer.parseInt(forecastWeather);
                        } catch (Exception unused10) {
                        }
                        forecastItemViews.setImageViewResource(R.id.forecastWeather, WeatherIconMapper.iconFor(forecastWeatherCode));
                        forecastItemViews.setInt(R.id.forecastWeather, "setColorFilter", textColor);
                        // Under custom colors the maximum and the date use the main color and the
                        // minimum uses the secondary color.
                        if (useCustomColors) {
                            forecastItemViews.setTextColor(R.id.maxTemp, textColor);
                            forecastItemViews.setTextColor(R.id.minTemp, secondaryColor);
                            forecastItemViews.setTextColor(R.id.forecastDate, textColor);
                        }

                        remoteViewsArr[itemIndex] = forecastItemViews;
                        itemIndex++;
                    } else {
                        break;
                    }
                }
                // Add forecast views
                remoteViews.removeAllViews(R.id.widgetForecastView);
                // The container is cleared first so repeated builds do not stack items; null slots
                // left by short forecast lists are skipped.
                for (int i17 = 0; i17 < length; i17++) {
                    RemoteViews itemViews = remoteViewsArr[i17];
                    if (itemViews != null) {
                        remoteViews.addView(R.id.widgetForecastView, itemViews);
                    }
                }
                // This layout is shown only when the user expands the notification; the collapsed
                // view is unchanged.
                builder.setCustomBigContentView(remoteViews);
            }
            Notification notification = builder.build();
            notification.getClass();
            return notification;
        }
    }

}
