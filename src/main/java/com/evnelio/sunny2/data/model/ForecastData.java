/*
 * Describes one day's forecast as a set of strings plus a date and an int. The only constructor
 * takes just the date and fills every other field with fixed defaults, and all fields are final,
 * so each instance keeps those defaults for life. Several getters are aliases for the same field.
 * equals, hashCode and toString cover all nine fields.
 */
package com.evnelio.sunny2.data.model;

import java.util.Date;

import kotlin.jvm.internal.Intrinsics;

public final class ForecastData {

    private final String weather;

    private final String max_temp;

    private final String min_temp;

    private final String max_humidity;

    private final String min_humidity;

    private final Date day;

    private final String detail;

    private final String wind;

    private final int psr;

    /**
     * The day is stored as given; a null day is tolerated by equals, hashCode and toString.
     */
    public ForecastData(Date day) {

        this.weather = "50";
        this.max_temp = "0";
        this.min_temp = "0";
        this.max_humidity = "100";
        this.min_humidity = "100";
        this.day = day;
        this.detail = "No Detail";
        this.wind = "0";
        this.psr = 0;
    }

    public final String getWeather() {
        return weather;
    }

    public final String getMaxTemp() {
        return max_temp;
    }

    public final String getMinTemp() {
        return min_temp;
    }

    /**
     * Alias of getWeather; likewise getMaxTemperature, getMinTemperature and getDate return the
     * same fields as getMaxTemp, getMinTemp and getDay.
     */
    public final String getWeatherValue() {
        return weather;
    }

    public final String getMaxTemperature() {
        return max_temp;
    }

    public final String getMinTemperature() {
        return min_temp;
    }

    public final String getMaxHumidity() {
        return max_humidity;
    }

    public final String getMinHumidity() {
        return min_humidity;
    }

    public final Date getDay() {
        return day;
    }

    public final Date getDate() {
        return day;
    }

    public final String getDetail() {
        return detail;
    }

    public final String getWind() {
        return wind;
    }

    public final int getPsr() {
        return psr;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ForecastData)) {
            return false;
        }
        ForecastData other = (ForecastData) o;
        // Compares field by field with the null-safe Intrinsics.areEqual and returns at the first
        // mismatch; the primitive psr is compared last with ==.
        if (!Intrinsics.areEqual(this.weather, other.weather)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.max_temp, other.max_temp)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.min_temp, other.min_temp)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.max_humidity, other.max_humidity)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.min_humidity, other.min_humidity)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.day, other.day)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.detail, other.detail)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.wind, other.wind)) {
            return false;
        }

        return this.psr == other.psr;
    }

    @Override
    public final int hashCode() {
        int psrHash = 0;
        // Builds a 31-polynomial in which each step adds the next field's hash (0 for null) to the
        // running total and multiplies by 31 (0x1F). The result is ((h(weather)*31 +
        // h(max_temp))*31 + ... + h(wind))*31 + psr, with psr added last and never multiplied.
        int weatherHash = (this.weather == null ? 0 : this.weather.hashCode()) * 0x1F;
        int maxTempHash = (weatherHash + (this.max_temp == null ? 0 : this.max_temp.hashCode())) * 0x1F;
        int minTempHash = (maxTempHash + (this.min_temp == null ? 0 : this.min_temp.hashCode())) * 0x1F;
        int maxHumidityHash = (minTempHash + (this.max_humidity == null ? 0 : this.max_humidity.hashCode())) * 0x1F;
        int minHumidityHash = (maxHumidityHash + (this.min_humidity == null ? 0 : this.min_humidity.hashCode())) * 0x1F;
        int dayHash = (minHumidityHash + (this.day == null ? 0 : this.day.hashCode())) * 0x1F;
        int detailHash = (dayHash + (this.detail == null ? 0 : this.detail.hashCode())) * 0x1F;
        int windHash = (detailHash + (this.wind == null ? 0 : this.wind.hashCode())) * 0x1F;

         // OR-ing into 0 leaves just Integer.hashCode(psr), which equals psr itself; for example,
         // psr 5 adds 5 to windHash.
         psrHash |= Integer.hashCode(this.psr);

        return psrHash + windHash;
    }

    @Override
    public final String toString() {
        // Copies each field to a local and appends them in declaration order as name=value pairs;
        // null fields print as "null".
        String weather = this.weather;
        String max_temp = this.max_temp;
        String min_temp = this.min_temp;
        String max_humidity = this.max_humidity;
        String min_humidity = this.min_humidity;
        Date day = this.day;
        String detail = this.detail;
        String wind = this.wind;
        int psr = this.psr;

        StringBuilder sb = new StringBuilder("ForecastData(weather=").append(weather).append(", max_temp=").append(max_temp).append(", min_temp=");

        sb.append(min_temp).append(", max_humidity=").append(max_humidity).append(", min_humidity=");

        sb.append(min_humidity);
        sb.append(", day=");
        sb.append(day);
        sb.append(", detail=");

        sb.append(detail).append(", wind=").append(wind).append(", psr=");

        return sb.append(psr).append(")").toString();
    }

}
