/*
 * Turns one WeatherData into display strings and Spanned text. The constructor reads the user
 * settings once through a TaggedHolder: whether location is disabled, the metric flag, whether the
 * decimal temperature style is chosen, and the localized format strings. The temperature and
 * humidity getters prefer station readings unless location is disabled or the station value counts
 * as empty, and otherwise fall back to the general readings. Temperatures then pass through
 * formatValue and either decimalSpan or Html.fromHtml. The warning methods filter warnings by
 * whether WarningTypes knows their type.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;

import com.evnelio.sunny.R;
import com.evnelio.sunny2.data.model.WarningData;
import com.evnelio.sunny2.data.model.WeatherData;

import java.io.Serializable;

public final class WeatherTextFormatter {
    public final Object weatherData;
    public final Object context;
    public final Object settings;
    /**
     * When true, the temperature and humidity getters ignore station values and
     * getPrecipitationText returns null.
     */
    public boolean locationDisabled;
    public boolean metric;
    public final Serializable temperatureFormat;
    public boolean useDecimalStyle;
    public Object humidityFormat;

    public WeatherTextFormatter(Context context, WeatherData weatherData) {
        this.weatherData = weatherData;
        this.context = context;

        // A settings helper built with the byte 18. Its field is read as SharedPreferences and its
        // value as the Context that resolves the preference keys.
        this.settings = new TaggedHolder(context, (byte) 18);
        this.locationDisabled = ((SharedPreferences) ((TaggedHolder) this.settings).field).getBoolean(((Context) ((TaggedHolder) this.settings).value).getString(R.string.pref_key_disable_location), false);
        this.metric = ((TaggedHolder) this.settings).isMetricStyle();
        // Decimal style is on only when the stored temperature style equals "50"; a missing
        // preference gives "" and so leaves it off.
        this.useDecimalStyle = ((SharedPreferences) ((TaggedHolder) this.settings).field).getString(((Context) ((TaggedHolder) this.settings).value).getString(R.string.pref_key_temperature_style), "").equals("50");
        this.temperatureFormat = context.getString(R.string.temperature_format);
        this.humidityFormat = context.getString(R.string.humidity_format);
    }

    /**
     * Shrinks the text from the decimal point to 40% size, stopping before the last character. For
     * example, in "21.5°" the span covers indices 2 to 4 exclusive, so "." and "5" shrink while
     * "°" keeps full size. Text without a point comes back unstyled.
     */
    public static SpannableString decimalSpan(String temperature){
        SpannableString temperatureSpannable = new SpannableString(temperature);
        int decimalPointPos = temperature.indexOf(".");
        if(decimalPointPos != -1){
            temperatureSpannable.setSpan(new RelativeSizeSpan((float) 0.4), decimalPointPos, temperature.length()-1 ,  Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return temperatureSpannable;
    }

    /**
     * Null or blank input becomes "-" without formatting. Otherwise the temperature format, the
     * raw number and the metric flag are passed to ScopeFactory.formatNumber.
     */
    public final String formatValue(String numberString) {
        if(numberString == null || numberString.trim().isEmpty()){
            return "-";
        }
        return ScopeFactory.formatNumber((String) this.temperatureFormat, numberString, this.metric);
    }

    public String getTemperature() {
        WeatherData weatherData = (WeatherData) this.weatherData;
        String temperature;
        if(!this.locationDisabled) {
            temperature = weatherData.getStationTemperature();
            boolean isEmpty = temperature == null;
            // The station value is kept only if it is non-null and not "-99.9"; otherwise the
            // general temperature is used, and that may itself be null.
            if (!isEmpty && !"-99.9".equals(temperature)) {
                isEmpty = false;
            } else {
                isEmpty = true;
            }

            if (isEmpty) {
                temperature = weatherData.getTemperature();
            } else {
                temperature = weatherData.getStationTemperature();
            }
        } else {
            temperature = weatherData.getTemperature();
        }

        return temperature;
    }

    public WarningData getActiveWarning() {
        WeatherData weatherData = (WeatherData) this.weatherData;
        // Guards against a null or empty list before the loop indexes into it.
        if(hasWarnings()) {
            for (int i = 0; i < weatherData.getWarnings().size(); i++) {
                // A warning qualifies when WarningTypes maps its type to a string id other than -1
                // and the preference keyed by that type is not switched off (absent keys count as
                // on). The first qualifying warning in list order is returned.
                if (WarningTypes.findWarning(0, ((WarningData) weatherData.getWarnings().get(i)).getWarningType()).getStringId() != -1 && ((SharedPreferences) ((TaggedHolder) this.settings).field).getBoolean(((WarningData) weatherData.getWarnings().get(i)).getWarningType(), true)) {
                    return ((WarningData) weatherData.getWarnings().get(i));
                }
            }
        }
        return null;
    }

    public String getHumidity() {
        WeatherData weatherData = (WeatherData) this.weatherData;
        boolean isEmpty;
        String humidity;
        if(!this.locationDisabled) {
            humidity = weatherData.getStationHumidity();
            isEmpty = humidity == null;
            // Besides null and "-99", humidity also treats "0" as empty, so a station reading of
            // zero falls back to the general humidity.
            if (!isEmpty && !"-99".equals(humidity) && !"0".equals(humidity)) {
                isEmpty = false;
            } else {
                isEmpty = true;
            }

            if (isEmpty) {
                humidity = weatherData.getHumidity();
            } else {
                humidity = weatherData.getStationHumidity();
            }
        } else {
            humidity = weatherData.getHumidity();
        }

        // The chosen humidity, which may be null, is inserted into the localized humidity format.
        return String.format((String) this.humidityFormat, humidity);
    }

    public Spanned getTemperatureSpanned() {
        WeatherData weatherData = (WeatherData) this.weatherData;
        String temperature;
        if(!this.locationDisabled) {
            // Chooses between the station and general max temperature under the same rules as
            // getTemperature.
            temperature = weatherData.getStationMaxTemp();
            boolean isEmpty = temperature == null;
            if (!isEmpty && !"-99.9".equals(temperature)) {
                isEmpty = false;
            } else {
                isEmpty = true;
            }

            if (isEmpty) {
                temperature = weatherData.getMaxTemp();
            } else {
                temperature = weatherData.getStationMaxTemp();
            }
        } else {
            temperature = weatherData.getMaxTemp();
        }

        // An empty but non-null result is replaced by the general max temperature before
        // formatting. A null result goes straight to formatValue and shows as "-".
        String temperatureFormatted = formatValue(temperature != null && temperature.isEmpty() ? weatherData.getMaxTemp() : temperature);
        // Decimal style gives a SpannableString with a shrunk fraction; otherwise the formatted
        // text is parsed as HTML.
        return this.useDecimalStyle? decimalSpan(temperatureFormatted) : Html.fromHtml(temperatureFormatted);
    }

    public Spanned getFeelsLikeSpanned() {
        WeatherData weatherData = (WeatherData) this.weatherData;
        String feelslike;
        if(!this.locationDisabled) {
            // Reads the station min temperature, falling back to the general min temperature by
            // the same station rules.
            feelslike = weatherData.getStationMinTemp();
            boolean isEmpty = feelslike == null;
            if (!isEmpty && !"-99.9".equals(feelslike)) {
                isEmpty = false;
            } else {
                isEmpty = true;
            }

            if (isEmpty) {
                feelslike = weatherData.getMinTemp();
            } else {
                feelslike = weatherData.getStationMinTemp();
            }
        } else {
            feelslike = weatherData.getMinTemp();
        }

        // Here both null and empty fall back to the general min temperature, whereas the
        // max-temperature path replaces only empty values.
        String feelslikeFormatted = formatValue((feelslike == null || feelslike.isEmpty()) ? weatherData.getMinTemp() : feelslike);
        return this.useDecimalStyle? decimalSpan(feelslikeFormatted) : Html.fromHtml(feelslikeFormatted);
    }

    public Spanned getTemperatureHtml() {
        // Formats the value chosen by getTemperature, so a null there shows as "-".
        String temperature = formatValue(getTemperature());
        return this.useDecimalStyle? decimalSpan(temperature) : Html.fromHtml(temperature);
    }

    /**
     * Returns the location from the weather data, or null when location is disabled.
     */
    public String getPrecipitationText() {
        if(this.locationDisabled) {
            return  (String)null;
        } else {
            return ((WeatherData) this.weatherData).getLocation();
        }
    }

    public boolean hasWarnings(){
        WeatherData weatherData = (WeatherData) this.weatherData;
        boolean hasWarning = false;
        if(weatherData.getWarnings() != null && weatherData.getWarnings().size() > 0) {
            for (int i = 0; i < weatherData.getWarnings().size(); i++) {
                // True as soon as any warning type maps to a known string id. Preferences are not
                // checked here, so this can be true while getActiveWarning returns null.
                if (WarningTypes.findWarning(0, ((WarningData) weatherData.getWarnings().get(i)).getWarningType()).getStringId() != -1) {
                    hasWarning = true;
                    break;
                }
            }
        }

        return hasWarning;
    }
}
