/*
 * Holds one typhoon entry as three strings (name, hko_id, data_type) and makes it a Parcelable so
 * it can travel between Android components. writeToParcel writes the fields in a fixed order, and
 * the nested Creator rebuilds an instance by reading them back in that same order, so the two must
 * change together. equals and hashCode cover all three fields, so entries with the same strings
 * are interchangeable in sets and map keys.
 */
package com.evnelio.sunny2.data.model;

import kotlin.jvm.internal.Intrinsics;
import android.os.Parcel;
import android.os.Parcelable;


public final class TyphoonData implements Parcelable {
    /**
     * Android looks up this static field by name when it rebuilds an instance from a parcel, so it
     * must stay public, static and named CREATOR.
     */
    public static final Parcelable.Creator<TyphoonData> CREATOR = new TyphoonData.Creator();
    private final String data_type;
    private String hko_id;
    private String name;

    public TyphoonData(String name, String hko_id, String data_type) {
        this.name = name;
        this.hko_id = hko_id;
        this.data_type = data_type;
    }

    public final String getDataType() {
        return this.data_type;
    }

    public final String getHkoId() {
        return this.hko_id;
    }

    public final String getName() {
        return this.name;
    }

    /**
     * Zero declares that the parcel carries no file descriptors or other special objects; only
     * plain strings are written.
     */
    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(Object o) {
        if(this == o) {
            return true;
        } else if(!(o instanceof TyphoonData)) {
            return false;
        } else {
            TyphoonData data = (TyphoonData) o;
            if(!Intrinsics.areEqual(this.name, data.name)) {
                return false;
            } else if(!Intrinsics.areEqual(this.hko_id, data.hko_id)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.data_type, data.data_type);
            }
        }
    }

    @Override
    public final int hashCode() {
        // Unlike equals, which compares through null-safe checks, this dereferences name and
        // hko_id directly, so both must be non-null; only data_type may be null, adding 0.
        // Example: name hash 1, hko_id hash 2 and a null data_type give (1*31+2)*31+0 = 1023.
        int nameHash = this.name.hashCode();
        int hkoIdHash = this.hko_id.hashCode();
        String dataType = this.data_type;
        int dataTypeHash;
        if(dataType != null) {
            dataTypeHash = dataType.hashCode();
        } else {
            dataTypeHash = 0;
        }

        return (nameHash * 31 + hkoIdHash) * 31 + dataTypeHash;
    }

    @Override
    public final String toString() {
        return "TyphoonData(name=" + this.name + ", hko_id=" + this.hko_id + ", data_type=" + this.data_type + ")";
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The write order name, hko_id, data_type is the contract that createFromParcel relies on.
        parcel.writeString(this.name);
        parcel.writeString(this.hko_id);
        parcel.writeString(this.data_type);
    }

    public static final class Creator implements android.os.Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            // Java evaluates arguments left to right, so the three reads fill name, hko_id and
            // data_type in the order writeToParcel wrote them.
            return new TyphoonData(parcel.readString(), parcel.readString(), parcel.readString());
        }

        @Override
        public final Object[] newArray(int size) {
            return new TyphoonData[size];
        }
    }
}
