/*
 * Immutable value carrying one warning between screens through a Parcel. writeToParcel writes the
 * eight fields in declaration order, and CREATOR reads them back in that same order straight into
 * the constructor. The field order, the write order and the constructor's parameter order must
 * therefore all change together. equals, hashCode and toString cover all eight fields.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Calendar;
import java.util.Objects;

/**
 * A warning as the home screen, WarningActivity, the widgets and the notifications show it: its
 * type code, time and detail, the title string, the card background, the icons and the icon tint.
 */
public final class WarningInfo implements Parcelable {
    public static final Parcelable.Creator<WarningInfo> CREATOR = new Parcelable.Creator<WarningInfo>() {
        @Override
        public WarningInfo createFromParcel(Parcel in) {
            // Arguments are evaluated left to right, so these reads consume the parcel in write
            // order; reordering them would put ints into the wrong fields without any error.
            return new WarningInfo(in.readString(), (Calendar) in.readSerializable(), in.readString(), in.readInt(),
                    in.readInt(), in.readInt(), in.readInt(), in.readInt());
        }

        @Override
        public WarningInfo[] newArray(int size) {
            return new WarningInfo[size];
        }
    };

    public final String warningType;
    public final Calendar time;
    public final String detail;
    public final int titleResId;
    public final int backgroundColor;
    public final int iconResId;
    public final int iconRes;
    public final int color;

    public WarningInfo(String warningType, Calendar time, String detail, int titleResId, int backgroundColor,
                       int iconResId, int iconRes, int color) {
        this.warningType = warningType;
        this.time = time;
        this.detail = detail;
        this.titleResId = titleResId;
        this.backgroundColor = backgroundColor;
        this.iconResId = iconResId;
        this.iconRes = iconRes;
        this.color = color;
    }

    public String getWarningType() {
        return warningType;
    }

    public Calendar getTime() {
        return time;
    }

    public String getDetail() {
        return detail;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(warningType);
        // Calendar is written as a Serializable, so the reader must cast readSerializable back to
        // Calendar.
        out.writeSerializable(time);
        out.writeString(detail);
        out.writeInt(titleResId);
        out.writeInt(backgroundColor);
        out.writeInt(iconResId);
        out.writeInt(iconRes);
        out.writeInt(color);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof WarningInfo)) return false;
        WarningInfo other = (WarningInfo) o;
        // Two warnings are equal only when every field matches, including resource ids and
        // colours, so the same warning with a different style counts as different.
        return Objects.equals(warningType, other.warningType) && Objects.equals(time, other.time)
                && Objects.equals(detail, other.detail) && titleResId == other.titleResId
                && backgroundColor == other.backgroundColor && iconResId == other.iconResId
                && iconRes == other.iconRes && color == other.color;
    }

    @Override
    public int hashCode() {
        return Objects.hash(warningType, time, detail, titleResId, backgroundColor, iconResId, iconRes, color);
    }

    @Override
    public String toString() {
        // time is printed through getTime as a Date, and a null time prints as null rather than
        // throwing.
        return "WarningInfo(warningType=" + warningType + ", time=" + (time == null ? null : time.getTime())
                + ", detail=" + detail + ", titleResId=" + titleResId + ", backgroundColor=" + backgroundColor
                + ", iconResId=" + iconResId + ", iconRes=" + iconRes + ", color=" + color + ")";
    }
}
