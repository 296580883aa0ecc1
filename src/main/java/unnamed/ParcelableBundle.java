/*
 * Wraps a Bundle for parceling. writeToParcel writes only extras, with id 2, between nf0.Q and
 * nf0.S; the start position returned by Q is given to S. sessionKey and sessionInfo are not
 * written.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableBundle extends n1 {
    public static final Parcelable.Creator<ParcelableBundle> CREATOR = new me2((byte) 13);
    public final Bundle extras;
    public xh sessionKey;
    public g81 sessionInfo;

    public ParcelableBundle(Bundle bundle) {
        this.extras = bundle;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int start = nf0.Q(parcel, 20293);
        nf0.F(parcel, 2, this.extras);
        nf0.S(parcel, start);
    }
}
