package app.util;

import android.os.RemoteException;

import app.wrapper.ValueWrapper;

/** Schedules the sending of the pings buffered while offline. */
public interface OfflinePingSender {
    /**
     * May fail with RemoteException; the context comes in a ValueWrapper.
     */
    void scheduleOfflinePing(ValueWrapper context) throws RemoteException;
}
