/*
 * Groups a forecast update time with a list of per-day entries and a list of hourly entries, and
 * parcels them by delegating to the element types. The Companion builds a placeholder with the
 * current time and empty lists. withHourly derives a copy that keeps the time and daily list but
 * takes a new hourly list. Equality and hashing use all three fields.
 */
package com.evnelio.sunny2.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Calendar;
import java.util.List;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class HourlyForecastData implements Parcelable {

    public static final class Companion {
        public static HourlyForecastData createEmpty() {
            // Calendar.getInstance gives the current time, and Collections.emptyList is immutable,
            // so nothing can be added to the placeholder's lists.
            return new HourlyForecastData(Objects.requireNonNull(Calendar.getInstance()), Collections.emptyList(), Collections.emptyList());
        }
    }

    public static final Companion Companion = new Companion();

    private final Calendar updated_at;

    private final List<HourDayForecastData> daily;

    private final List<HourForecastData> hourly;

    public static final Parcelable.Creator<HourlyForecastData> CREATOR = new Creator();

    public HourlyForecastData(Calendar updated_at, List daily, List hourly) {

        super();
        this.updated_at = updated_at;
        this.daily = daily;
        this.hourly = hourly;
    }

    public final List<HourDayForecastData> getDaily() {
        return this.daily;
    }

    public final List<HourForecastData> getHourly() {
        return this.hourly;
    }

    /**
     * Shares the original's updated_at Calendar and daily list by reference rather than copying
     * them, so mutating either one affects both objects.
     */
    public static HourlyForecastData withHourly(HourlyForecastData data, ArrayList hourly) {
        return new HourlyForecastData(data.updated_at, data.daily, hourly);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof HourlyForecastData)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.updated_at, ((HourlyForecastData) obj).updated_at)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.daily, ((HourlyForecastData) obj).daily)) {
            return false;
        }
        HourlyForecastData hourlyForecastData = (HourlyForecastData) obj;
        return Intrinsics.areEqual(this.hourly, hourlyForecastData.hourly);
    }

    @Override
    public final int hashCode() {
        // Equivalent to (h(updated_at)*31 + h(daily))*31 + h(hourly). All three fields must be
        // non-null here, and List.hashCode depends on element order.
        return this.hourly.hashCode() + ((this.daily.hashCode() + this.updated_at.hashCode() * 31) * 31);
    }

    @Override
    public final String toString() {
        Calendar updated_at = this.updated_at;
        List<HourDayForecastData> daily = this.daily;
        List<HourForecastData> hourly = this.hourly;
        return "HourlyForecastData(updated_at=" + updated_at + ", daily=" + daily + ", hourly=" + hourly + ")";
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        // The parcel layout is: serialized Calendar, daily count, each daily entry, hourly count,
        // each hourly entry. createFromParcel reads the same sequence.
        out.writeSerializable(this.updated_at);
        List<HourDayForecastData> daily = this.daily;

        // The count comes before the entries so the reader knows how many element records to
        // consume before the hourly section begins.
        out.writeInt(daily.size());
        for (HourDayForecastData dayData : daily) {

            dayData.writeToParcel(out, flags);

        }

        List<HourForecastData> hourly = this.hourly;

        out.writeInt(hourly.size());
        for (HourForecastData hourData : hourly) {

            hourData.writeToParcel(out, flags);

        }


    }

    public static final class Creator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel in) {
            Calendar calendar = (Calendar) in.readSerializable();
            int dailyCount = in.readInt();
            ArrayList dailyList = new ArrayList(dailyCount);
            int i = 0;
            // Reads exactly dailyCount entries; with a count of 0 the loop does not run and the
            // result is an empty ArrayList.
            while(i != dailyCount) {
                dailyList.add(HourDayForecastData.CREATOR.createFromParcel(in));
                i++;
            }
            int hourlyCount = in.readInt();
            ArrayList hourlyList = new ArrayList(hourlyCount);
            int j = 0;
            while(j != hourlyCount) {
                hourlyList.add(HourForecastData.CREATOR.createFromParcel(in));
                j++;
            }
            // The rebuilt lists are mutable ArrayLists, even when the written object held
            // immutable lists such as those from createEmpty.
            return new HourlyForecastData(calendar, dailyList, hourlyList);
        }

        @Override
        public final Object[] newArray(int size) {
            return new HourlyForecastData[size];
        }
    }

}
