/*
 * Binder stub that takes incoming transactions for one of three callback interfaces, chosen by the
 * constructor and stored as type, and passes the unparcelled results to the held callback. Type 0
 * takes storage-info replies, type 1 takes the general callback codes 1 to 16, and any other type
 * takes flag-update notices. a returns true when it handles a transaction code and false for codes
 * it does not handle. Each branch reads the parcel fields in the order they were written and calls
 * z45.d before it delivers the result.
 */
package unnamed;

import android.os.Parcel;

import com.google.android.gms.common.api.Status;

public final class PhenotypeCallbackStub extends x45 {
	
	/**
	 * Set to 0, 1 or 2 by the chosen constructor; a uses it to pick which transaction codes it
	 * accepts and how it casts callback.
	 */
	public final byte type;
	
	/**
	 * A b34 for types 0 and 1 and an oh1 for type 2.
	 */
	public final Object callback;
	
	public PhenotypeCallbackStub(b34 callback) {
		super("com.google.android.gms.phenotype.internal.IPhenotypeCallbacks");
		this.type = 1;
		this.callback = callback;
	}
	
	public PhenotypeCallbackStub(zj5 owner, b34 callback) {
		super("com.google.android.gms.phenotype.internal.IGetStorageInfoCallbacks");
		this.type = 0;
		this.callback = callback;
	}

	public PhenotypeCallbackStub(zj5 owner, oh1 listener) {
		super("com.google.android.gms.phenotype.internal.IFlagUpdateListener");
		this.type = 2;
		this.callback = listener;
	}

	@Override
    public final boolean a(int i, Parcel parcelMe, Parcel parcelIn) {
        switch (type) {
			case 0:
				// Only code 2 is handled here; it carries a Status followed by a byte array.
				if (i == 2) {
					Status status = (Status) z45.a(parcelMe, Status.CREATOR);
					byte[] bytesMe = parcelMe.createByteArray();
					z45.d(parcelMe);
					b34 storageCallback = (b34) callback;
					// When status.e is above zero, the bytes are left unparsed and a null result
					// goes to the callback with the status.
					if (status.e > 0) {
						fs2.C(status, null, storageCallback);
					} else {
						tm5 storageInfo;
						try {
							cz4 defaultRegistry = cz4.a;
							int ignored = my4.a;
							// Parses the bytes as tm5 with cz4.b. An xz4 parse failure goes to the
							// callback's b and still counts as handled.
							storageInfo = tm5.v(bytesMe, cz4.b);
						} catch (xz4 e) {
							storageCallback.b(e);
							return true;
						}
						fs2.C(status, storageInfo, storageCallback);
					}
					return true;
				}
				return false;
			case 1:
				{
				b34 resultCallback = (b34) callback;
				// Codes 1, 2, 3, 5, 8, 12, 14 and 15 carry only a Status. Codes 4, 6, 7, 9, 10 and
				// 13 add one parcelable result read right after it, and codes 11 and 16 add a
				// long.
				switch (i) {
					case 1: {
						Status status = (Status) z45.a(parcelMe, Status.CREATOR);
						z45.d(parcelMe);
						fs2.C(status, null, resultCallback);
						return true;
					}
					case 2: {
						Status status = (Status) z45.a(parcelMe, Status.CREATOR);
						z45.d(parcelMe);
						fs2.C(status, null, resultCallback);
						return true;
					}
					case 3: {
						Status status = (Status) z45.a(parcelMe, Status.CREATOR);
						z45.d(parcelMe);
						fs2.C(status, null, resultCallback);
						return true;
					}
					case 4: {
						Status status = (Status) z45.a(parcelMe, Status.CREATOR);
						ej5 result = (ej5) z45.a(parcelMe, ej5.CREATOR);
						z45.d(parcelMe);
						fs2.C(status, result, resultCallback);
						return true;
					}
					case 5: {
						Status status = (Status) z45.a(parcelMe, Status.CREATOR);
						z45.d(parcelMe);
						fs2.C(status, null, resultCallback);
						return true;
					}
					case 6: {
						Status status = (Status) z45.a(parcelMe, Status.CREATOR);
						lj5 result = (lj5) z45.a(parcelMe, lj5.CREATOR);
						z45.d(parcelMe);
						fs2.C(status, result, resultCallback);
						return true;
					}
					case 7: {
						Status status = (Status) z45.a(parcelMe, Status.CREATOR);
						ij5 result = (ij5) z45.a(parcelMe, ij5.CREATOR);
						z45.d(parcelMe);
						fs2.C(status, result, resultCallback);
						return true;
					}
					case 8: {
						Status status = (Status) z45.a(parcelMe, Status.CREATOR);
						z45.d(parcelMe);
						fs2.C(status, null, resultCallback);
						return true;
					}
					case 9: {
						Status status = (Status) z45.a(parcelMe, Status.CREATOR);
						nj5 result = (nj5) z45.a(parcelMe, nj5.CREATOR);
						z45.d(parcelMe);
						fs2.C(status, result, resultCallback);
						return true;
					}
					case 10: {
						Status status = (Status) z45.a(parcelMe, Status.CREATOR);
						ej5 result = (ej5) z45.a(parcelMe, ej5.CREATOR);
						z45.d(parcelMe);
						fs2.C(status, result, resultCallback);
						return true;
					}
					case 11: {
						Status status = (Status) z45.a(parcelMe, Status.CREATOR);
						// The long is read and dropped, so the callback receives only the status
						// with a null result.
						parcelMe.readLong();
						z45.d(parcelMe);
						fs2.C(status, null, resultCallback);
						return true;
					}
					case 12: {
						Status status = (Status) z45.a(parcelMe, Status.CREATOR);
						z45.d(parcelMe);
						fs2.C(status, null, resultCallback);
						return true;
					}
					case 13: {
						Status status = (Status) z45.a(parcelMe, Status.CREATOR);
						rj5 result = (rj5) z45.a(parcelMe, rj5.CREATOR);
						z45.d(parcelMe);
						fs2.C(status, result, resultCallback);
						return true;
					}
					case 14: {
						Status status = (Status) z45.a(parcelMe, Status.CREATOR);
						z45.d(parcelMe);
						fs2.C(status, null, resultCallback);
						return true;
					}
					case 15: {
						Status status = (Status) z45.a(parcelMe, Status.CREATOR);
						z45.d(parcelMe);
						fs2.C(status, null, resultCallback);
						return true;
					}
					case 16: {
						Status status = (Status) z45.a(parcelMe, Status.CREATOR);
						long value = parcelMe.readLong();
						z45.d(parcelMe);
						// The long that was read is passed on as the result.
						fs2.C(status, value, resultCallback);
						return true;
					}
					default:
						return false;
				}
				}
			// Type 2: code 2 carries a byte array, which is wrapped with this stub in an xo3 and
			// handed to the listener's d.
			default:
				if (i == 2) {
					byte[] bytes = parcelMe.createByteArray();
					z45.d(parcelMe);
					xo3 update = new xo3(this, bytes);
					((oh1) callback).d(update);
					return true;
				}
				return false;
		}
	}
}
