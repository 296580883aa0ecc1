/*
 * Binder interface whose single callback delivers a ResultParcel and may throw RemoteException.
 */
package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

public interface RemoteCallback extends IInterface {
    void onResultReceived(ResultParcel result) throws RemoteException;
}
