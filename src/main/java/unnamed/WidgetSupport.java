/*
 * Static helpers for home-screen widgets: resolving a widget's provider class, building fixed
 * sample weather data, caching a typeface, persisting per-widget configuration, and rounding with
 * NaN checks. Configuration is stored as JSON in one private SharedPreferences file, keyed by
 * buildPrefKey from the widget id and the provider class. For that reason saveWidgetConfig and
 * loadWidgetConfig must be given the same class to find each other's entry, and
 * getWidgetProviderClass can supply that class.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.util.Log;

import com.evnelio.sunny.R;
import com.evnelio.sunny.model.AqhiData;
import com.evnelio.sunny.model.ForecastData;
import com.evnelio.sunny.model.WarningData;
import com.evnelio.sunny.model.WeatherData;
import com.evnelio.sunny.model.WidgetConfig;

import java.util.Calendar;

public abstract class WidgetSupport {
  public static Typeface typefaceAlt;
  /**
   * Filled lazily by loadSemiBoldTypeface and shared by all later callers.
   */
  public static Typeface typefaceCache;

  public static Class getWidgetProviderClass(BaseActivity baseActivity, int appWidgetId) {
    ComponentName componentName;
    AppWidgetProviderInfo appWidgetInfo =
        AppWidgetManager.getInstance(baseActivity).getAppWidgetInfo(appWidgetId);
    // Null when the manager knows no widget with this id, or when the provider class cannot be
    // loaded here.
    if (appWidgetInfo != null) {
      String tag = "WidgetConfigUtils:getClassByAppWidgetId";
      componentName = appWidgetInfo.provider;
      try {
        return Class.forName(componentName.getClassName());
      } catch (ClassNotFoundException unused) {
        String message = "classNotFound";
        Log.d(tag, message);
        return null;
      }
    }
    return null;
  }

  public static WeatherData createSampleWeatherData() {
    WeatherData weatherData = new WeatherData();
    weatherData.setLocation("HKO");
    weatherData.setStation_humidity("90");
    weatherData.setStation_temperature("31.4");
    weatherData.setStation_max_temp("35.1");
    weatherData.setStation_min_temp("28.8");
    weatherData.setWeather("50");
    weatherData.setUv("8");
    weatherData.setUpdate_time("12:30");
    weatherData.setLastUpdateDate(Calendar.getInstance());

    // Ten slots, filled below with one forecast per day starting today.
    weatherData.setForecasts(new ForecastData[10]);

    String[] strArr = {"52", "50", "63", "65", "85", "54", "64"};

    // 设置预测数据
    for (int i = 0; i < weatherData.getForecasts().length; i++) {
      Calendar cal = Calendar.getInstance();
      cal.add(Calendar.DATE, i);

      ForecastData forecast = new ForecastData();
      forecast.setDay(cal.getTime());
      // Seven codes cycle across ten days, so day 7 reuses the first code; temperatures and
      // humidities climb with i, e.g. day 9 gets max 39 and min 31.
      forecast.setWeather(strArr[i % strArr.length]);
      forecast.setMax_temp(String.valueOf(30 + i));
      forecast.setMin_temp(String.valueOf(22 + i));
      forecast.setMax_humidity(String.valueOf(52 + i * 3));
      forecast.setMin_humidity(String.valueOf(12 + (i * 2)));

      weatherData.getForecasts()[i] = forecast;
    }

    String[] warnings = {"RAIN_RED", "T1", "FLOODING", "THUNDERSTORM"};

    // 设置预警数据
    WarningData[] warnData = new WarningData[warnings.length];
    for (int i = 0; i < warnings.length; i++) {
      warnData[i] = new WarningData();
      warnData[i].setWarning_type(warnings[i]);
      warnData[i].setTime(Calendar.getInstance());
    }
    weatherData.setWarnings(warnData);

    // 设置AQHI数据
    AqhiData aqhiData = new AqhiData();
    aqhiData.setAqhi_index("6");
    aqhiData.setUpdate_time(Calendar.getInstance());
    weatherData.setAqhi_station(aqhiData);

    return weatherData;
  }

  public static Typeface loadSemiBoldTypeface(Context context) {
    if (WidgetSupport.typefaceCache == null) {
      WidgetSupport.typefaceCache =
          Typeface.createFromAsset(
              context.getAssets(), context.getString(R.string.font_open_sans_semi_bold));
    }
    return WidgetSupport.typefaceCache;
  }

  public static String buildPrefKey(int widgetId, Class clazz) {
    // A null class yields an empty name, so id 42 gives "essential_widget___42", while class Foo
    // gives "essential_widget__Foo_42".
    String simpleName = (clazz == null) ? "" : clazz.getSimpleName();
    return "essential_widget__" + simpleName + "_" + widgetId;
  }

  public static WidgetConfig loadWidgetConfig(int widgetId, Context context, Class clazz) {
    SharedPreferences prefs =
        context.getSharedPreferences("com.evnelio.sunny.EssentialAppWidgetProvider", Context.MODE_PRIVATE);
    GsonHelper gh = new GsonHelper();
    String key = buildPrefKey(widgetId, clazz);
    String configJson = prefs.getString(key, null);
    // No stored entry for this widget and class means no configuration, which is reported as null.
    if (configJson == null) {
      return null;
    }
    return gh.fromJson(configJson, WidgetConfig.class);
  }

  public static int roundToInt(double value) {
    if (Double.isNaN(value)) {
      throw new IllegalArgumentException("Cannot round NaN value.");
    }
    // Values beyond int range clamp to its limits, e.g. 3.0e9 returns Integer.MAX_VALUE; within
    // range, Math.round rounds halves up, so 2.5 gives 3 and -2.5 gives -2.
    if (value > ((double) Integer.MAX_VALUE)) {
      return Integer.MAX_VALUE;
    }
    if (value < ((double) Integer.MIN_VALUE)) {
      return Integer.MIN_VALUE;
    }
    return (int) Math.round(value);
  }

  public static int roundFloatToInt(float value) {
    if (Float.isNaN(value)) {
      throw new IllegalArgumentException("Cannot round NaN value.");
    }
    // Math.round on a float already saturates, so infinities map to the int limits.
    return Math.round(value);
  }

  public static long roundToLong(double d) {
    if (!Double.isNaN(d)) {
      // Out-of-range values and infinities saturate to the long limits.
      return Math.round(d);
    }
    throw new IllegalArgumentException("Cannot round NaN value.");
  }

  public static void saveWidgetConfig(
      Context context, Class clazz, int widgetId, WidgetConfig config) {
    SharedPreferences prefs =
        context.getSharedPreferences("com.evnelio.sunny.EssentialAppWidgetProvider", Context.MODE_PRIVATE);
    SharedPreferences.Editor editor = prefs.edit();
    GsonHelper gson = new GsonHelper();
    String json = gson.toJson(config);
    String key = buildPrefKey(widgetId, clazz);
    // Overwrites any earlier entry for the same widget and class.
    editor.putString(key, json);
    // apply updates the in-memory preferences at once and writes to disk in the background, so a
    // following load sees the new value.
    editor.apply();
  }
}
