/*
 * Binds a remote IBinder to ServiceInterface, passing the descriptor and flag unchanged to the
 * base class.
 */
package unnamed;

import android.os.IBinder;

public final class RemoteServiceProxy4 extends RemoteServiceBase implements ServiceInterface {

	public RemoteServiceProxy4(IBinder remote, String interfaceDescriptor, byte flag) {
		super(remote, interfaceDescriptor, flag);
	}
}
