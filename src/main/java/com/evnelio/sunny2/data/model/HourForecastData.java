/*
 * Immutable, parcelable hourly forecast point holding a weather string, hour, temperature,
 * humidity, wind direction and wind speed. Gson maps the JSON keys wind_direction and wind_speed
 * onto the camelCase fields. equals and hashCode use all six fields. The parcel format writes them
 * in constructor order so the Creator can read straight into the constructor.
 */
package com.evnelio.sunny2.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;
import com.google.gson.annotations.SerializedName;

public final class HourForecastData implements Parcelable {

    private final String weather;

    private final int hour;

    private final double temperature;

    private final double humidity;

    /**
     * The annotation names the JSON key; without it Gson would look for "windDirection".
     */
    @SerializedName("wind_direction")
    private final int windDirection;

    @SerializedName("wind_speed")
    private final double windSpeed;

    public static final Parcelable.Creator<HourForecastData> CREATOR = new Creator();

    public HourForecastData(String weather, int hour, double temperature, double humidity,
                            int windDirection, double windSpeed) {

        super();
        this.weather = weather;
        this.hour = hour;
        this.temperature = temperature;
        this.humidity = humidity;
        this.windDirection = windDirection;
        this.windSpeed = windSpeed;
    }

    public final String getWeather() {
        return this.weather;
    }

    public final int getHour() {
        return this.hour;
    }

    public final double getTemperature() {
        return this.temperature;
    }

    public final double getHumidity() {
        return this.humidity;
    }

    public final int getWindDirection() {
        return this.windDirection;
    }

    public final double getWindSpeed() {
        return this.windSpeed;
    }

    @Override
    public final String toString() {
        String weather = this.weather;
        int hour = this.hour;
        double temperature = this.temperature;
        double humidity = this.humidity;
        int windDirection = this.windDirection;
        double windSpeed = this.windSpeed;
        StringBuilder sb = new StringBuilder("HourForecastData(weather=");
        sb.append(weather);
        sb.append(", hour=");
        sb.append(hour);
        sb.append(", temperature=");
        sb.append(temperature);
        sb.append(", humidity=");
        sb.append(humidity);
        sb.append(", windDirection=");
        sb.append(windDirection);
        sb.append(", windSpeed=");
        sb.append(windSpeed);
        sb.append(")");
        return sb.toString();
    }

    @Override
    public final boolean equals(Object object) {
        if(this == object) {
            return true;
        }

        if(!(object instanceof HourForecastData)) {
            return false;
        }

        HourForecastData hourForecastData = (HourForecastData) object;
        if(!Intrinsics.areEqual(this.weather, hourForecastData.weather)) {
            return false;
        }

        if(this.hour != hourForecastData.hour) {
            return false;
        }

        // Uses Double.compare rather than == so that NaN equals NaN and 0.0 differs from -0.0,
        // which matches how Double.hashCode treats those cases.
        if (Double.compare(this.temperature, hourForecastData.temperature) != 0) {
            return false;
        }

        if (Double.compare(this.humidity, hourForecastData.humidity) != 0) {
            return false;
        }

        if (this.windDirection != hourForecastData.windDirection) {
            return false;
        }

        return Double.compare(this.windSpeed, hourForecastData.windSpeed) == 0;
    }

    @Override
    public final int hashCode() {
        // Requires a non-null weather: unlike equals, this calls weather.hashCode() directly and
        // so throws NullPointerException on null.
        int weatherHash = this.weather.hashCode() * 31;
        // Each step adds the next field's hash to the running total and multiplies by 31;
        // windSpeed is added last without the multiply.
        int hourHash = (Integer.hashCode(this.hour) + weatherHash) * 31;
        int temperatureHash = (Double.hashCode(this.temperature) + hourHash) * 31;
        int humidityHash = (Double.hashCode(this.humidity) + temperatureHash) * 31;
        int windDirectionHash = (Integer.hashCode(this.windDirection) + humidityHash) * 31;
        return Double.hashCode(this.windSpeed) + windDirectionHash;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {

        // The write order weather, hour, temperature, humidity, windDirection, windSpeed matches
        // the constructor's parameter order, and createFromParcel relies on that.
        out.writeString(this.weather);
        out.writeInt(this.hour);
        out.writeDouble(this.temperature);
        out.writeDouble(this.humidity);
        out.writeInt(this.windDirection);
        out.writeDouble(this.windSpeed);
    }

    public static final class Creator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel in) {
            // Arguments are evaluated left to right, so each read consumes the value written for
            // the matching parameter. Every int and double must be read with its matching type, or
            // all later values shift.
            return new HourForecastData(in.readString(), in.readInt(), in.readDouble(), in.readDouble(),
                    in.readInt(), in.readDouble());
        }

        @Override
        public final Object[] newArray(int size) {
            return new HourForecastData[size];
        }
    }
}
