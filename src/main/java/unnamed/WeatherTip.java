/*
 * Holds a tip's text and its Calendar time and carries both across a Parcel. writeToParcel writes
 * content as a string and then time as a Serializable, and CREATOR reads them back in that same
 * order. equals and hashCode cover both fields through Objects, so null fields compare and hash
 * without failing.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Calendar;
import java.util.Objects;

/** A special weather tip as the home screen and WarningActivity show it. */
public final class WeatherTip implements Parcelable {
    public static final Parcelable.Creator<WeatherTip> CREATOR = new Parcelable.Creator<WeatherTip>() {
        @Override
        public WeatherTip createFromParcel(Parcel in) {
            // The read order must match writeToParcel; swapping the two reads would hand the
            // serialized Calendar to readString.
            return new WeatherTip(in.readString(), (Calendar) in.readSerializable());
        }

        @Override
        public WeatherTip[] newArray(int size) {
            return new WeatherTip[size];
        }
    };

    public final String content;
    public final Calendar time;

    public WeatherTip(String content, Calendar time) {
        this.content = content;
        this.time = time;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(content);
        out.writeSerializable(time);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof WeatherTip)) return false;
        WeatherTip other = (WeatherTip) o;
        return Objects.equals(content, other.content) && Objects.equals(time, other.time);
    }

    @Override
    public int hashCode() {
        return Objects.hash(content, time);
    }

    @Override
    public String toString() {
        // time prints as the Date from getTime(), or as null when time is null.
        return "WeatherTip(content=" + content + ", time=" + (time == null ? null : time.getTime()) + ")";
    }
}
