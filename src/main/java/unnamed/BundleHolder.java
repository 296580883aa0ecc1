/*
 * Parcelable wrapper around one Bundle. writeToParcel writes the bundle, the parcel constructor
 * reads it back, and CREATOR (ParcelCreators mode 3) builds instances.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public final class BundleHolder implements Parcelable {
    public static final Parcelable.Creator<BundleHolder> CREATOR = new ParcelCreators((byte) 3);
    public final Bundle bundle;

    public BundleHolder(Parcel parcel, ClassLoader classLoader) {
        this.bundle = parcel.readBundle();
        // If either the bundle or the loader is null, the class loader is left unset; otherwise it
        // is set so later reads can resolve app Parcelable classes.
        if (classLoader == null || this.bundle == null) {
            return;
        }
        this.bundle.setClassLoader(classLoader);
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        parcel.writeBundle(this.bundle);
    }

    public BundleHolder(Bundle bundle) {
        this.bundle = bundle;
    }
}
