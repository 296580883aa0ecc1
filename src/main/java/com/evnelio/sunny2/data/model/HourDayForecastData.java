/*
 * Immutable, parcelable per-day record of a day number, a rain string and a weather code, with
 * value-based equals and hashCode.
 */
package com.evnelio.sunny2.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;
import kotlin.jvm.internal.Intrinsics;

public final class HourDayForecastData implements Parcelable {
    private final int day;

    private final String rain;

    private final int weather;

    public static final Parcelable.Creator<HourDayForecastData> CREATOR = new Creator();

    /**
     * The parameter order (rain, day, weather) differs from the field and parcel order (day, rain,
     * weather). The Creator reorders its reads to match, so callers must pass rain first.
     */
    public HourDayForecastData(String rain, int day, int weather) {

        super();
        this.day = day;
        this.rain = rain;
        this.weather = weather;
    }

    public final int getDay() {
        return this.day;
    }

    public final String getRain() {
        return this.rain;
    }

    public final int getWeather() {
        return this.weather;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (!(obj instanceof HourDayForecastData)) {
            return false;
        }

        // Checks the cheap int day first, then compares rain null-safely, then compares weather.
        if (this.day != ((HourDayForecastData) obj).day) {
            return false;
        }

        HourDayForecastData hourDayForecastData = (HourDayForecastData) obj;
        if (!Intrinsics.areEqual(this.rain, hourDayForecastData.rain)) {
            return false;
        }

        return this.weather == hourDayForecastData.weather;
    }

    @Override
    public final int hashCode() {
        int dayHash = Integer.hashCode(this.day);
        // Equivalent to (day*31 + hash(rain))*31 + weather, with Objects.hashCode giving 0 for a
        // null rain; for example, day 1, rain null and weather 2 give (31+0)*31+2 = 963.
        return Integer.hashCode(this.weather) + ((Objects.hashCode(this.rain) + dayHash * 31) * 31);
    }

    @Override
    public final String toString() {
        int day = this.day;
        String rain = this.rain;
        int weather = this.weather;

        StringBuilder stringBuilder = new StringBuilder("HourDayForecastData(day=").append(day).append(", rain=")
                .append(rain).append(", weather=");

        return stringBuilder.append(weather).append(")").toString();
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {

        // The parcel order is day, rain, weather, and createFromParcel reads in exactly this
        // order.
        out.writeInt(this.day);
        out.writeString(this.rain);
        out.writeInt(this.weather);
    }

    public static final class Creator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel in) {
            // Reads into locals first because the constructor's argument order differs from the
            // parcel order.
            int day = in.readInt();
            String rain = in.readString();
            int weather = in.readInt();
            return new HourDayForecastData(rain, day, weather);
        }

        @Override
        public final Object[] newArray(int size) {
            return new HourDayForecastData[size];
        }
    }
}
