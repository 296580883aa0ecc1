/*
 * Serializes four public fields into a Parcel as numbered entries 1 to 4 inside one enclosing
 * header, and CREATOR handles the reverse direction.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * A {@link android.os.Parcelable} written field by field with a header per field.
 */
public final class ParcelableState extends BaseParcelable {

    public static final Parcelable.Creator<ParcelableState> CREATOR = new TaggedCreator((byte) 2);

    public Bundle extras;

    public ParcelableItem[] items;

    public int version;

    public ParcelablePayload payload;

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // The position returned here must be passed to finishHeader once every field has been
        // written.
        int header = ParcelWriter.beginHeader(dest, 20293);
        ParcelWriter.writeBundle(dest, 1, extras);
        ParcelWriter.writeTypedArray(dest, 2, items, flags);
        int version = this.version;
        // Field 3 gets its header written directly, with length 4 for the int written next.
        ParcelWriter.writeHeader(dest, 3, 4);
        dest.writeInt(version);
        ParcelWriter.writeParcelable(dest, 4, payload, flags);
        ParcelWriter.finishHeader(dest, header);
    }
}
