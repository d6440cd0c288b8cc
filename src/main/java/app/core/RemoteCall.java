/*
 * A call that may fail with Android's RemoteException.
 */
package app.core;

import android.os.RemoteException;

public interface RemoteCall {
	void call() throws RemoteException;
}
