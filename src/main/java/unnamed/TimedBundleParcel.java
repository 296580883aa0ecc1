/*
 * Parcelable value holding two longs, a boolean, a Bundle and a string. writeToParcel writes them
 * as numbered fields 1, 2, 3, 7 and 8 inside one block opened by nf0.Q and closed by nf0.S.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public final class TimedBundleParcel extends n1 {
    public static final Parcelable.Creator<TimedBundleParcel> CREATOR = new du4((byte) 24);
    public final long startMillis;
    public final long endMillis;
    public final boolean enabled;
    public final Bundle extras;
    public final String label;

    public TimedBundleParcel(long l, long l2, boolean bl, Bundle bundle, String string) {
        this.startMillis = l;
        this.endMillis = l2;
        this.enabled = bl;
        this.extras = bundle;
        this.label = string;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int n) {
        // n is overwritten with the value nf0.Q returns, which nf0.S takes back at the end.
        n = nf0.Q(parcel, 20293);
        // nf0.P is given 8 before each writeLong and 4 before the int, and the boolean is written
        // as 1 or 0.
        nf0.P(parcel, 1, 8);
        parcel.writeLong(this.startMillis);
        nf0.P(parcel, 2, 8);
        parcel.writeLong(this.endMillis);
        nf0.P(parcel, 3, 4);
        parcel.writeInt(this.enabled ? 1 : 0);
        nf0.F(parcel, 7, this.extras);
        nf0.L(parcel, 8, this.label);
        nf0.S(parcel, n);
    }
}
