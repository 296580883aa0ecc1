/*
 * Turns a weather snapshot and its hourly forecast into one WeatherVo for display, resolving
 * localized strings, HTML snippets and chart entry lists along the way. The Context constructor
 * stores four things in the public fields: the Context, its Resources, a one-time decision on
 * whether network wallpapers may be used, and a database helper. The instance methods cast those
 * fields back, so that constructor must run before any of them is called. buildWeatherVo keeps
 * only the days and hours still ahead, formats text through formatTemperature, formatHumidity,
 * aqhiHealthText and formatAqhiValue, picks a background image and builds the daily and hourly
 * chart models. Any throwable raised inside it leaves unchanged through rethrow.
 */
package unnamed;

import kotlin.text.StringsKt;
import kotlin.collections.CollectionsKt;
import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.BaseBundle;
import android.os.Trace;
import android.preference.PreferenceManager;

import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.BubbleEntry;
import com.github.mikephil.charting.data.Entry;
import com.google.firebase.messaging.FirebaseMessaging;
import com.evnelio.sunny.R;
import com.evnelio.sunny2.data.model.AqhiData;
import com.evnelio.sunny2.data.model.ForecastData;
import com.evnelio.sunny2.data.model.HeatStress;
import com.evnelio.sunny2.data.model.HourDayForecastData;
import com.evnelio.sunny2.data.model.HourForecastData;
import com.evnelio.sunny2.data.model.HourlyForecastData;
import com.evnelio.sunny2.data.model.ImageData;
import com.evnelio.sunny2.data.model.SpecialWeatherTip;
import com.evnelio.sunny2.data.model.WarningData;
import com.evnelio.sunny2.data.model.WeatherData;

import java.io.File;
import java.io.IOException;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.concurrent.atomic.AtomicMarkableReference;
import java.util.concurrent.atomic.AtomicReference;
import java.util.regex.Pattern;

public final class WeatherDataLoader {
    /**
     * Holds the Context given to the constructor; buildWeatherVo casts it back to read strings,
     * drawables, colors and integers.
     */
    public Object source;
    /**
     * Holds the Resources of that Context; every string and color lookup in the instance methods
     * casts this field.
     */
    public Object state;
    /**
     * True when network images may be shown; buildWeatherVo passes its inverse to BackgroundImage.
     */
    public boolean flag;
    /**
     * Holds the SunnyDatabaseHelper instance, which is queried for stored images when no network
     * image can be used.
     */
    public Object delegate;

    public WeatherDataLoader(Context context) {
        this.source = context;
        Resources resources = context.getResources();
        // Fails fast with a NullPointerException if the Context returns no Resources.
        resources.getClass();
        state = resources;
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // This is decided once, when the loader is built. Later connectivity changes are not seen
        // by buildWeatherVo. With the premium Wi-Fi-only preference set, network images are
        // allowed only while the Wi-Fi network is connected.
        boolean networkImageAllowed = false;
        // Premium users may restrict network wallpapers to Wi-Fi connections
        if (preferences.getBoolean("iab_premium", false)
                && preferences.getBoolean(context.getString(R.string.pref_key_pro_network_wallpaper_wifi), false)) {
            // Only the Wi-Fi network type is asked for; a null NetworkInfo leaves the value false.
            NetworkInfo networkInfo = ((ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE))
                    .getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            if (networkInfo != null && networkInfo.isConnected()) {
                networkImageAllowed = true;
            }
        } else {
            // Without premium, or without the Wi-Fi-only preference, network images are always
            // allowed.
            networkImageAllowed = true;
        }
        flag = networkImageAllowed;
        delegate = SunnyDatabaseHelper.getInstance(context);
    }

    /**
     * Caps the shown AQHI at the top band: 11 becomes "10+", while 10 and below, including
     * negative numbers, are printed as they are.
     */
    public static String formatAqhiValue(int value) {
        if (value > 10) {
            return "10+";
        }
        return String.valueOf(value);
    }

    /**
     * Maps an AQHI value to its health risk text using the bands up to 3, 4 to 6, 7, 8 to 10 and
     * above 10. With colored set, it wraps the text in an HTML font tag in the band's color.
     */
    public final String aqhiHealthText(int aqhi, boolean colored) {
        Resources resources = (Resources) this.state;
        int textRes;
        int colorRes;
        if (aqhi <= 3) {
            textRes = R.string.aqhi_health_low;
            colorRes = R.color.aqhi_low;
        } else if (aqhi >= 4 && aqhi <= 6) {
            textRes = R.string.aqhi_health_moderate;
            colorRes = R.color.aqhi_moderate;
        } else if (aqhi == 7) {
            textRes = R.string.aqhi_health_high;
            colorRes = R.color.aqhi_high;
        } else if (aqhi >= 8 && aqhi <= 10) {
            textRes = R.string.aqhi_health_very_high;
            colorRes = R.color.aqhi_very_high;
        } else if (aqhi > 10) {
            textRes = R.string.aqhi_health_serious;
            colorRes = R.color.aqhi_serious;
        } else {
            textRes = R.string.empty;
            colorRes = R.color.white;
        }
        if (colored) {
            // The color int is masked to its RGB bits before hex formatting, so an opaque
            // 0xFF00FF00 becomes #00FF00 and the alpha byte never appears.
            return String.format("<font color=%1$s>%2$s</font>",
                    Arrays.copyOf(new Object[]{String.format("#%06X",
                    Arrays.copyOf(new Object[]{Integer.valueOf(resources.getColor(colorRes) & 0xffffff)}, 1)), resources.getString(textRes)}, 2));
        }
        String string = resources.getString(textRes);
        string.getClass();
        return string;
    }

    public final String formatHumidity(String humidity) {
        String format = ((Resources) this.state).getString(R.string.humidity_format);
        format.getClass();
        // Null, empty and "0" readings all show as "-", so a zero humidity is treated as missing.
        if (humidity != null && humidity.length() != 0 && !humidity.equals("0")) {
            return String.format(format, Arrays.copyOf(new Object[]{humidity}, 1));
        }
        return "-";
    }

    public final String formatTemperature(String temperature) {
        String format = ((Resources) this.state).getString(R.string.temperature_format);
        format.getClass();
        // Unlike humidity, "0" is a valid temperature here and gets formatted; only null or empty
        // show as "-".
        if (temperature != null && temperature.length() != 0) {
            return String.format(format, Arrays.copyOf(new Object[]{temperature}, 1));
        }
        return "-";
    }

    /**
     * Assembles the complete WeatherVo, reading the current clock several times to decide which
     * days and hours are still ahead. Both arguments must be non-null, as must the station AQHI
     * data and the minimum and maximum temperature of each kept forecast day. Some numeric strings
     * fall back to defaults when they fail to parse, but others, such as the forecast
     * temperatures, throw.
     */
    public final WeatherVo buildWeatherVo(WeatherData weatherData, HourlyForecastData hourlyForecastData) {
        try {
            Context context = (Context) this.source;
            Resources resources = (Resources) this.state;
            weatherData.getClass();
            hourlyForecastData.getClass();
            String weather = weatherData.getWeather();
            int weatherCode = -1;
            try {
                // A non-numeric weather code leaves -1, which is then used for the weather text
                // lookup and the stored image query.
                weatherCode = Integer.parseInt(weather);
            } catch (Exception e) {}
            Iterable forecasts = weatherData.getForecasts();
            ArrayList upcomingForecasts = new ArrayList<>();
            int index = 0;
            // Example: at 13:00 a list of five days keeps days two to five, while at 09:00 all
            // five are kept.
            for (Object item : forecasts) {
                int nextIndex = index + 1;
                // Guards the int index against running past Integer.MAX_VALUE items, as Kotlin's
                // indexed loops do.
                if (index < 0) {
                    CollectionsKt.throwIndexOverflow();
                    throw null;
                }
                // The first day is only kept before noon
                if (index > 0 || Calendar.getInstance().get(Calendar.HOUR_OF_DAY) < 12) {
                    upcomingForecasts.add(item);
                }
                index = nextIndex;
            }
            String nowHour = DateFormats.hourFormat.format(Calendar.getInstance().getTime());
            nowHour.getClass();
            int currentHour = Integer.parseInt(nowHour);
            Iterable hourly = hourlyForecastData.getHourly();
            ArrayList upcomingHours = new ArrayList<>();
            for (Object item : hourly) {
                // Only hours strictly later than now are kept. At 14:xx an entry with time 14 is
                // dropped and 15 is kept. Times are compared as plain ints, so the comparison only
                // matches if getHour uses the same numbering as hourFormat.
                if (((HourForecastData) item).getHour() > currentHour) {
                    upcomingHours.add(item);
                }
            }
            // Copies the hourly data with only the upcoming hours; the hourly chart below reads
            // both its hours and its daily entries from this copy.
            HourlyForecastData upcomingHourly = HourlyForecastData.withHourly(hourlyForecastData, upcomingHours);
            String dataId = weatherData.getDataId();
            if (dataId == null) {
                // Missing data ids default to "1".
                dataId = "1";
            }
            String weatherText = resources.getString(WeatherValues.weatherTextRes(weatherCode));
            weatherText.getClass();
            String temperature = formatTemperature(WeatherValues.preferStationValue(weatherData.getTemperature(), weatherData.getStationTemperature()));
            String detail = weatherData.getDetail();
            String detailHtml;
            // Turns the detail text into simple HTML: newlines become <br>, then group 1 of each
            // match of the forecast and outlook regex resources is wrapped in bold underline tags.
            // A null detail, a bad pattern or a missing group all give an empty string instead of
            // failing the whole build.
            try {
                detail.getClass();
                String withBreaks = StringsKt.replace(detail, "\n", "<br>", false);
                String forecastRegex = resources.getString(R.string.regex_detail_forecast1);
                forecastRegex.getClass();
                Pattern forecastPattern = Pattern.compile(forecastRegex);
                forecastPattern.getClass();
                String withForecastHeading = forecastPattern.matcher(withBreaks).replaceAll("<b><u>$1</u></b>");
                withForecastHeading.getClass();
                String outlookRegex = resources.getString(R.string.regex_detail_outlook);
                outlookRegex.getClass();
                Pattern outlookPattern = Pattern.compile(outlookRegex);
                outlookPattern.getClass();
                detailHtml = outlookPattern.matcher(withForecastHeading).replaceAll("<b><u>$1</u></b>");
                detailHtml.getClass();
            } catch (Exception e) {
                detailHtml = "";
            }
            String uv = weatherData.getUv();
            String uvText;
            // A UV string that does not parse is still shown as given, with its level looked up
            // for 0.0.
            if (uv != null && uv.length() != 0) {
                double uvValue = 0.0;
                try {
                    uvValue = Double.parseDouble(uv);
                } catch (Exception e) {}
                uvText = resources.getString(R.string.uv_format, uv, resources.getString(ScopeFactory.getUvLevelRes(uvValue)));
                uvText.getClass();
            } else {
                uvText = "-";
            }
            String uvIndex = weatherData.getUv();
            // The raw UV value is kept separately and defaults to "neg" when absent.
            if (uvIndex == null) {
                uvIndex = "neg";
            }
            String maxTemp = formatTemperature(WeatherValues.preferStationValue(weatherData.getMaxTemp(), weatherData.getStationMaxTemp()));
            String minTemp = formatTemperature(WeatherValues.preferStationValue(weatherData.getMinTemp(), weatherData.getStationMinTemp()));
            String humidity = weatherData.getHumidity();
            String stationHumidity = weatherData.getStationHumidity();
            String fallbackHumidity = "0";
            // A valid station reading takes precedence over the general humidity
            if (stationHumidity != null && !"-99".equals(stationHumidity) && !"0".equals(stationHumidity)) {
                humidity = stationHumidity;
            }
            // Trace: with general humidity null and station "-99" the fallback "0" is used, which
            // formatHumidity shows as "-".
            String humidityText = formatHumidity(humidity != null && humidity.length() != 0 ? humidity : fallbackHumidity);
            String location = weatherData.getLocation();
            String updateTime = weatherData.getUpdateTime();
            String forecastGeneral = weatherData.getForecastGeneral();
            String stationCode = weatherData.getStationCode();
            String stationLat = weatherData.getStationLat();
            String stationLng = weatherData.getStationLng();
            String sunRiseTime = weatherData.getSunRiseTime();
            String sunSetTime = weatherData.getSunSetTime();
            String moonRiseTime = weatherData.getMoonRiseTime();
            String moonSetTime = weatherData.getMoonSetTime();
            String tideInfo = weatherData.getTideInfo();
            Calendar astronomicalUpdateTime = weatherData.getAstronomicalUpdateTime();
            String aqhi = weatherData.getAqhi();
            String aqhiSummary;
            // The AQHI string holds values separated by "|". This summary reads the first two, so
            // it needs at least two parts or the array access throws. Parts that do not parse
            // count as 0, which falls in the lowest band.
            if (aqhi != null) {
                String[] parts = StringsKt.split(aqhi, new String[]{"|"}, false, 0).toArray(new String[0]);
                String[] healthTexts = new String[parts.length];
                int[] values = new int[parts.length];
                int length = parts.length;
                for (int i = 0; i < length; i++) {
                    String part = parts[i];
                    int value = 0;
                    try {
                        value = Integer.parseInt(part);
                    } catch (Exception e) {}
                    values[i] = value;
                    healthTexts[i] = aqhiHealthText(value, false);
                }
                String healthRange;
                // Each pair collapses to a single entry when both sides are equal. Example: "2|3"
                // gives a joined value range but one low-band text, since both values are 3 or
                // below.
                if (Intrinsics.areEqual(healthTexts[0], healthTexts[1])) {
                    healthRange = healthTexts[0];
                } else {
                    String rangeFormat = resources.getString(R.string.aqhi_health_to);
                    rangeFormat.getClass();
                    healthRange = String.format(rangeFormat, Arrays.copyOf(new Object[]{healthTexts[0], healthTexts[1]}, 2));
                }
                int first = values[0];
                String valueRange;
                if (first == values[1]) {
                    valueRange = formatAqhiValue(first);
                } else {
                    String rangeFormat = resources.getString(R.string.aqhi_health_to);
                    rangeFormat.getClass();
                    Object[] args = new Object[2];
                    args[0] = formatAqhiValue(values[0]);
                    args[1] = formatAqhiValue(values[1]);
                    valueRange = String.format(rangeFormat, Arrays.copyOf(args, 2));
                }
                // The value range comes first, then the health range, separated by " - ".
                aqhiSummary = String.format("%s - %s", Arrays.copyOf(new Object[]{valueRange, healthRange}, 2));
            } else {
                aqhiSummary = resources.getString(R.string.empty);
                aqhiSummary.getClass();
            }
            String currentAqhi = weatherData.getAqhi();
            String aqhiCurrent;
            // Reads the same string again, this time with colored health texts, and uses four
            // parts, so fewer than four throws. The two pairs are compared and joined the same way
            // as in the summary above.
            if (currentAqhi != null) {
                String[] parts = StringsKt.split(currentAqhi, new String[]{"|"}, false, 0).toArray(new String[0]);
                String[] healthTexts = new String[parts.length];
                int[] values = new int[parts.length];
                int length = parts.length;
                for (int i = 0; i < length; i++) {
                    String part = parts[i];
                    int value = 0;
                    try {
                        value = Integer.parseInt(part);
                    } catch (Exception e) {}
                    values[i] = value;
                    healthTexts[i] = aqhiHealthText(value, true);
                }
                String firstHealthRange;
                if (Intrinsics.areEqual(healthTexts[0], healthTexts[1])) {
                    firstHealthRange = healthTexts[0];
                } else {
                    String rangeFormat = resources.getString(R.string.aqhi_health_to);
                    rangeFormat.getClass();
                    Object[] args = new Object[2];
                    args[0] = healthTexts[0];
                    args[1] = healthTexts[1];
                    firstHealthRange = String.format(rangeFormat, Arrays.copyOf(args, 2));
                }
                String secondHealthRange;
                if (Intrinsics.areEqual(healthTexts[2], healthTexts[3])) {
                    secondHealthRange = healthTexts[2];
                } else {
                    String rangeFormat = resources.getString(R.string.aqhi_health_to);
                    rangeFormat.getClass();
                    secondHealthRange = String.format(rangeFormat, Arrays.copyOf(new Object[]{healthTexts[2], healthTexts[3]}, 2));
                }
                int first = values[0];
                String firstValueRange;
                if (first == values[1]) {
                    firstValueRange = formatAqhiValue(first);
                } else {
                    String rangeFormat = resources.getString(R.string.aqhi_health_to);
                    rangeFormat.getClass();
                    Object[] args = new Object[2];
                    args[0] = formatAqhiValue(values[0]);
                    args[1] = formatAqhiValue(values[1]);
                    firstValueRange = String.format(rangeFormat, Arrays.copyOf(args, 2));
                }
                int third = values[2];
                String secondValueRange;
                if (third == values[3]) {
                    secondValueRange = formatAqhiValue(third);
                } else {
                    String rangeFormat = resources.getString(R.string.aqhi_health_to);
                    rangeFormat.getClass();
                    Object[] args = new Object[2];
                    args[0] = formatAqhiValue(values[2]);
                    args[1] = formatAqhiValue(values[3]);
                    secondValueRange = String.format(rangeFormat, Arrays.copyOf(args, 2));
                }
                String currentPattern = resources.getString(R.string.aqhi_current_pattern);
                currentPattern.getClass();
                // The second pair (parts three and four) is passed to the pattern before the first
                // pair.
                aqhiCurrent = String.format(currentPattern, Arrays.copyOf(new Object[]{secondValueRange, secondHealthRange, firstValueRange, firstHealthRange}, 4));
            } else {
                aqhiCurrent = resources.getString(R.string.empty);
                aqhiCurrent.getClass();
            }
            String aqhiForecast = weatherData.getAqhiForecast();
            Calendar aqhiUpdateTime = weatherData.getAqhiUpdateTime();
            AqhiData aqhiStation = weatherData.getAqhiStation();
            // A null station throws here and aborts the whole build through the outer catch.
            aqhiStation.getClass();
            String aqhiIndex = aqhiStation.getAqhiIndex();
            // A station index that does not parse becomes 0, the lowest band.
            int stationAqhi = 0;
            try {
                stationAqhi = Integer.parseInt(aqhiIndex);
            } catch (Exception e) {}
            String stationType;
            // Only type "R" counts as a road station; any other value, including null, is shown as
            // a general station.
            if (Intrinsics.areEqual(aqhiStation.getStationType(), "R")) {
                stationType = resources.getString(R.string.word_aqhi_road_station);
                stationType.getClass();
            } else {
                stationType = resources.getString(R.string.word_aqhi_general_station);
                stationType.getClass();
            }
            String stationPattern = resources.getString(R.string.aqhi_station_pattern);
            stationPattern.getClass();
            String aqhiStationText = String.format(stationPattern, Arrays.copyOf(new Object[]{aqhiStation.getName(), stationType, formatAqhiValue(stationAqhi), aqhiHealthText(stationAqhi, true)}, 4));
            Calendar aqhiUpdateTime2 = weatherData.getAqhiUpdateTime();
            ImageData imageData = weatherData.getImageData();
            boolean networkImageAllowed = this.flag;
            // Fall back to a locally stored image for this weather code
            if (imageData == null || !networkImageAllowed) {
                // Takes the first image the database returns for the weather code. When none is
                // found, imageData becomes null, even if a network image had been supplied.
                ArrayList images = ((SunnyDatabaseHelper) delegate).queryImages(0, String.valueOf(weatherCode));
                images.getClass();
                ImageData localImage = (ImageData) CollectionsKt.firstOrNull(images);
                if (localImage != null) {
                    String localImageUrl = localImage.getImageUrl();
                    String localOwnerName = localImage.getOwnerName();
                    String localOwnerUrl = localImage.getOwnerUrl();
                    imageData = new ImageData(localImageUrl, localOwnerName, localOwnerUrl);
                } else {
                    imageData = null;
                }
            }
            String imageUrl;
            // A missing image or image field becomes an empty string, so BackgroundImage receives
            // no null fields.
            if (imageData == null || (imageUrl = imageData.getImageUrl()) == null) {
                imageUrl = "";
            }
            String ownerName;
            if (imageData == null || (ownerName = imageData.getOwnerName()) == null) {
                ownerName = "";
            }
            String ownerUrl;
            if (imageData == null || (ownerUrl = imageData.getOwnerUrl()) == null) {
                ownerUrl = "";
            }
            // The last argument is true exactly when network images were disallowed at
            // construction.
            BackgroundImage image = new BackgroundImage(imageUrl, ownerName, ownerUrl, !networkImageAllowed);
            Calendar lastUpdateDate = weatherData.getLastUpdateDate();
            // This is only a capacity hint: the list size, or 10 for an Iterable that is not a
            // Collection.
            int forecastCapacity = CollectionsKt.collectionSizeOrDefault(upcomingForecasts, 10);
            ArrayList forecastItems = new ArrayList<>(forecastCapacity);
            for (ForecastData forecast : (ArrayList<ForecastData>) upcomingForecasts) {
                forecast.getClass();
                // A missing weather value, date, detail or wind gets a default ("53", the current
                // time, empty strings), so ForecastUiModel receives no nulls for these.
                String weatherValue = forecast.getWeatherValue();
                if (weatherValue == null) {
                    weatherValue = "53";
                }
                String maxTemperature = formatTemperature(forecast.getMaxTemperature());
                String minTemperature = formatTemperature(forecast.getMinTemperature());
                String maxHumidity = formatHumidity(forecast.getMaxHumidity());
                String minHumidity = formatHumidity(forecast.getMinHumidity());
                Date date = forecast.getDate();
                if (date == null) {
                    date = new Date();
                }
                String forecastDetail = forecast.getDetail();
                String detailText = forecastDetail == null ? "" : forecastDetail;
                String wind = forecast.getWind();
                String windText = wind == null ? "" : wind;
                int psr = forecast.getPsr();
                // PSR values 1 to 4 pick the matching rain probability string; any other value,
                // including 0 and negatives, picks rain_probability_0.
                String rainProbability = psr != 1
                        ? psr != 2
                        ? psr != 3
                        ? psr != 4 ? context.getString(R.string.rain_probability_0) : context.getString(R.string.rain_probability_4)
                        : context.getString(R.string.rain_probability_3) : context.getString(R.string.rain_probability_2)
                        : context.getString(R.string.rain_probability_1);
                rainProbability.getClass();
                forecastItems.add(new ForecastUiModel(weatherValue, maxTemperature, minTemperature, maxHumidity, minHumidity, date, detailText, windText, rainProbability));
            }
            ArrayList minEntries = new ArrayList<>();
            ArrayList maxEntries = new ArrayList<>();
            ArrayList iconEntries = new ArrayList<>();
            ArrayList topEntries = new ArrayList<>();
            ArrayList otherEntries = new ArrayList<>();
            ArrayList maxLabels = new ArrayList<>();
            ArrayList minLabels = new ArrayList<>();
            ArrayList upperDateEntries = new ArrayList<>();
            ArrayList lowerDateEntries = new ArrayList<>();
            ForecastChartVo dayChart;
            // With no forecast days the chart gets empty entry lists but the same labels and
            // visible count.
            if (upcomingForecasts.isEmpty()) {
                String today = context.getString(R.string.date_today);
                today.getClass();
                String tomorrow = context.getString(R.string.date_tomorrow);
                tomorrow.getClass();
                // The resource stores ten times the count, and integer division truncates, so 35
                // yields 3.
                int visibleCount = context.getResources().getInteger(R.integer.main_day_forecast_chart_num_times_10) / 10;
                dayChart = new ForecastChartVo(minEntries, maxEntries, iconEntries, topEntries, otherEntries, maxLabels, minLabels, upperDateEntries, lowerDateEntries, today, tomorrow, visibleCount);
            } else {
                // The two scans below find the lowest minimum and highest maximum temperature and
                // pad each by 3 degrees. Minimums 24, 22, 25 and maximums 30, 31, 29 give a chart
                // from 19 to 34. These scans need every minimum and maximum to be non-null and
                // numeric.
                Iterator minIterator = upcomingForecasts.iterator();
                if (!minIterator.hasNext()) {
                    throw new NoSuchElementException();
                }
                String firstMin = ((ForecastData) minIterator.next()).getMinTemperature();
                firstMin.getClass();
                float lowest = Float.parseFloat(firstMin);
                while (minIterator.hasNext()) {
                    String nextMin = ((ForecastData) minIterator.next()).getMinTemperature();
                    nextMin.getClass();
                    lowest = Math.min(lowest, Float.parseFloat(nextMin));
                }
                float chartBottom = lowest - 3.0F;
                Iterator maxIterator = upcomingForecasts.iterator();
                if (!maxIterator.hasNext()) {
                    throw new NoSuchElementException();
                }
                String firstMax = ((ForecastData) maxIterator.next()).getMaxTemperature();
                firstMax.getClass();
                float highest = Float.parseFloat(firstMax);
                while (maxIterator.hasNext()) {
                    String nextMax = ((ForecastData) maxIterator.next()).getMaxTemperature();
                    nextMax.getClass();
                    highest = Math.max(highest, Float.parseFloat(nextMax));
                }
                float chartTop = highest + 3.0F;
                int position = 0;
                // Each day gets stacked entries at x equal to its position. With the 19 to 34
                // example: icons at y 34, top bars at 38, date entries at 35.5 and 36.5, max
                // labels at 20 and min labels at 19. Each label entry carries its temperature as
                // data.
                for (Object item : upcomingForecasts) {
                    int nextPosition = position + 1;
                    if (position < 0) {
                        CollectionsKt.throwIndexOverflow();
                        throw null;
                    }
                    ForecastData forecast = (ForecastData) item;
                    float x = position;
                    String max = forecast.getMaxTemperature();
                    float maxValue;
                    if (max != null) {
                        maxValue = Float.parseFloat(max);
                    } else {
                        maxValue = 0.0F;
                    }
                    maxEntries.add(new Entry(x, maxValue));
                    String min = forecast.getMinTemperature();
                    float minValue = min != null ? Float.parseFloat(min) : 0.0F;
                    minEntries.add(new Entry(x, minValue));
                    String iconValue = forecast.getWeatherValue();
                    // A null weather value selects the icon for code 0, and a non-numeric one
                    // throws NumberFormatException.
                    Drawable drawable = context.getDrawable(WeatherIconMapper.iconFor(iconValue != null ? Integer.parseInt(iconValue) : 0));
                    // A day whose icon drawable cannot be loaded gets no icon entry, so
                    // iconEntries may be shorter than the other lists.
                    if (drawable != null) {
                        drawable.setTint(context.getColor(R.color.chart_temperature_value_text));
                        BubbleEntry icon = new BubbleEntry(x, chartTop, 10.0F);
                        icon.icon = drawable;
                        iconEntries.add(icon);
                    }
                    topEntries.add(new BarEntry(x, 4.0F + chartTop));
                    float maxLabelY = 1.0F + chartBottom;
                    String maxText = forecast.getMaxTemperature();
                    Float maxLabel = maxText != null ? Float.parseFloat(maxText) : 0.0F;
                    maxLabels.add(new BarEntry(x, maxLabelY, maxLabel));
                    String minText = forecast.getMinTemperature();
                    Float minLabel = minText != null ? Float.parseFloat(minText) : 0.0F;
                    minLabels.add(new BarEntry(x, chartBottom, minLabel));
                    Date lowerDate = forecast.getDate();
                    lowerDateEntries.add(new BarEntry(x, 1.5F + chartTop, lowerDate));
                    Date upperDate = forecast.getDate();
                    upperDateEntries.add(new BarEntry(x, 2.5F + chartTop, upperDate));
                    position = nextPosition;
                }
                String today = context.getString(R.string.date_today);
                today.getClass();
                String tomorrow = context.getString(R.string.date_tomorrow);
                tomorrow.getClass();
                int visibleCount = context.getResources().getInteger(R.integer.main_day_forecast_chart_num_times_10) / 10;
                dayChart = new ForecastChartVo(minEntries, maxEntries, iconEntries, topEntries, otherEntries, maxLabels, minLabels, upperDateEntries, lowerDateEntries, today, tomorrow, visibleCount);
            }
            ArrayList temperatureEntries = new ArrayList<>();
            ArrayList rainfallBars = new ArrayList<>();
            ArrayList dayEntries = new ArrayList<>();
            ArrayList timeEntries = new ArrayList<>();
            ArrayList rainfallLabels = new ArrayList<>();
            // Like otherEntries above, this list is passed on empty.
            ArrayList otherHourEntries = new ArrayList<>();
            Iterable hours = upcomingHourly.getHourly();
            // hourChartTop is the highest hourly temperature plus 3, or 0 with no upcoming hours.
            // Example: 27 and 29 give 32, the height at which every time entry is placed.
            Iterator hourMaxIterator = hours.iterator();
            Float hourTop;
            if (!hourMaxIterator.hasNext()) {
                hourTop = null;
            } else {
                float top = (float) ((HourForecastData) hourMaxIterator.next()).getTemperature() + 3.0F;
                while (hourMaxIterator.hasNext()) {
                    top = Math.max(top, (float) ((HourForecastData) hourMaxIterator.next()).getTemperature() + 3.0F);
                }
                hourTop = top;
            }
            float hourChartTop = hourTop != null ? hourTop.floatValue() : 0.0F;
            // barBase is the lowest getHumidity value minus 5, so the smallest bar is 5 tall.
            // Values 70 and 80 give a base of 65 and bars of 5 and 15, while the label entries
            // keep the raw 70 and 80 at y -1.
            Iterator hourMinIterator = hours.iterator();
            Float hourLowest;
            if (!hourMinIterator.hasNext()) {
                hourLowest = null;
            } else {
                float bottom = (float) ((HourForecastData) hourMinIterator.next()).getHumidity();
                while (hourMinIterator.hasNext()) {
                    bottom = Math.min(bottom, (float) ((HourForecastData) hourMinIterator.next()).getHumidity());
                }
                hourLowest = bottom;
            }
            float barBase = (hourLowest != null ? hourLowest.floatValue() : 0.0F) - 5.0F;
            int hourIndex = 0;
            for (Object item : hours) {
                int nextHourIndex = hourIndex + 1;
                if (hourIndex < 0) {
                    CollectionsKt.throwIndexOverflow();
                    throw null;
                }
                HourForecastData hour = (HourForecastData) item;
                float x = hourIndex;
                float temperatureValue = (float) hour.getTemperature();
                temperatureEntries.add(new Entry(x, temperatureValue));
                float barHeight = (float) hour.getHumidity() - barBase;
                rainfallBars.add(new BarEntry(x, barHeight));
                Float rainfall = (float) hour.getHumidity();
                rainfallLabels.add(new BarEntry(x, -1.0F, rainfall));
                Calendar time = Calendar.getInstance();
                // The hour number is parsed through hourFormat to get the time stored in the time
                // entry. Formatting that time with dayFormat gives the day number used to find the
                // daily entry. A ParseException raised here leaves through the outer catch.
                time.setTime(DateFormats.hourFormat.parse(String.valueOf(hour.getHour())));
                String dayText = DateFormats.dayFormat.format(time.getTime());
                dayText.getClass();
                int day = Integer.parseInt(dayText);
                Iterator dayIterator = upcomingHourly.getDaily().iterator();
                Object match;
                // A linear search for the first daily entry with that day; when none matches, the
                // day entry carries null.
                do {
                    if (!dayIterator.hasNext()) {
                        match = null;
                        break;
                    }
                    match = dayIterator.next();
                } while (((HourDayForecastData) match).getDay() != day);
                HourDayForecastData dayForecast = (HourDayForecastData) match;
                dayEntries.add(new BarEntry(0.5F + x, -12.0F, dayForecast));
                timeEntries.add(new BarEntry(x, hourChartTop, time));
                hourIndex = nextHourIndex;
            }
            String hourToday = context.getString(R.string.date_today);
            hourToday.getClass();
            String hourTomorrow = context.getString(R.string.date_tomorrow);
            hourTomorrow.getClass();
            String rainfallFormat = context.getString(R.string.hour_forecast_rainfall_format);
            rainfallFormat.getClass();
            // minRainfall is again the lowest getHumidity value, this time without padding, or 0
            // with no hours.
            Iterator lowestIterator = upcomingHourly.getHourly().iterator();
            Double lowestRainfall;
            if (!lowestIterator.hasNext()) {
                lowestRainfall = null;
            } else {
                double lowestValue = ((HourForecastData) lowestIterator.next()).getHumidity();
                while (lowestIterator.hasNext()) {
                    lowestValue = Math.min(lowestValue, ((HourForecastData) lowestIterator.next()).getHumidity());
                }
                lowestRainfall = lowestValue;
            }
            float minRainfall = lowestRainfall != null ? (float) lowestRainfall.doubleValue() : 0.0F;
            // Same ten-times rule as the daily chart: the integer resource is divided by 10 with
            // truncation.
            int visibleHours = context.getResources().getInteger(R.integer.main_hour_forecast_chart_num_times_10) / 10;
            HourForecastChartVo hourChart = new HourForecastChartVo(temperatureEntries, rainfallBars, dayEntries, timeEntries, rainfallLabels, otherHourEntries, hourToday, hourTomorrow, rainfallFormat, minRainfall, visibleHours);
            Iterable warnings = weatherData.getWarnings();
            // tipItems starts as an empty list that also serves as the warning list when there are
            // no warnings. It is replaced only when special tips exist.
            List tipItems = CollectionsKt.emptyList();
            Iterable warningItems;
            if (warnings != null) {
                int warningCapacity = CollectionsKt.collectionSizeOrDefault(warnings, 10);
                ArrayList convertedWarnings = new ArrayList<>(warningCapacity);
                warningItems = convertedWarnings;
                for (WarningData warning : (Iterable<WarningData>) warnings) {
                    // Each WarningData is converted with -1 as the second argument.
                    convertedWarnings.add(WarningTypes.getWarningInfo(warning, -1));
                }
            } else {
                warningItems = tipItems;
            }
            // The latest issued warning first.
            List sortedWarnings = CollectionsKt.sortedWith(warningItems, (a, b) -> ComparisonsKt.compareValues(((WarningInfo) b).time, ((WarningInfo) a).time));
            List typhoons = weatherData.getTyphoons();
            Iterable specialTips = weatherData.getSpecialWeatherTips();
            if (specialTips != null) {
                int tipCapacity = CollectionsKt.collectionSizeOrDefault(specialTips, 10);
                ArrayList convertedTips = new ArrayList<>(tipCapacity);
                tipItems = convertedTips;
                for (SpecialWeatherTip tip : (Iterable<SpecialWeatherTip>) specialTips) {
                    tip.getClass();
                    String content = tip.getContent();
                    // Tips without content or time get a placeholder text and the current time
                    // instead.
                    if (content == null) {
                        content = "Error! Empty.";
                    }
                    Calendar tipTime = tip.getTime();
                    if (tipTime == null) {
                        tipTime = Calendar.getInstance();
                    }
                    tipTime.getClass();
                    convertedTips.add(new WeatherTip(content, tipTime));
                }
            }
            HeatStress heatStress = weatherData.getHeatStress();
            return new WeatherVo(dataId, weatherCode, weatherText, temperature, detailHtml, uvText, uvIndex, maxTemp, minTemp, humidityText,
                    location, updateTime, forecastGeneral, stationCode, stationLat, stationLng, sunRiseTime, sunSetTime,
                    moonRiseTime, moonSetTime, tideInfo, astronomicalUpdateTime, aqhiSummary, aqhiCurrent, aqhiForecast,
                    aqhiUpdateTime, aqhiStationText, aqhiUpdateTime2, image, lastUpdateDate, forecastItems, dayChart, hourChart,
                    sortedWarnings, typhoons, tipItems, heatStress);
        } catch (Throwable th) {
            // rethrow lets any throwable, checked or not, leave as it is, without being wrapped or
            // declared.
            throw rethrow(th);
        }
    }

    /**
     * Leaves all four fields unset, so the instance methods, which cast those fields, need the
     * Context constructor instead.
     */
    public WeatherDataLoader() {}

    /**
     * Throws its argument through an unchecked generic cast, so the compiler treats a checked
     * exception as unchecked. It never returns; the RuntimeException return type only lets callers
     * write throw rethrow(th).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
