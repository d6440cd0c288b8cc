/*
 * Runs one of several jobs on a target chosen by an integer kind, so a single Runnable type can be
 * posted for different work. The constructor stores the target and the kind, and run casts the
 * target to the type that kind expects, so a mismatched pair throws ClassCastException. Kinds 0
 * through 4 each have a case, and any other value, negatives included, falls to the default
 * branch.
 */
package app.util;

import android.os.RemoteException;
import android.util.Log;

import java.util.Objects;

import app.core.AdViewHost;
import app.core.AdViewListener;
import app.core.DefaultAdViewListener;
import app.core.LogConfig;
import app.core.LogConfigRequest;
import app.core.PendingAction;
import app.core.RemoteCall;
import app.core.RemoteLog;
import app.core.StateCache;

public final class DispatchRunnable implements Runnable {

    public final int kind;
    public final Object target;

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                TrackedEvent event = (TrackedEvent)target;
                // A null event fails here with NullPointerException before track is reached.
                Objects.requireNonNull(event);
                app.ads.AdServices.instance.eventTracker.track(event.data);
                break;
            case 1: {
                AdViewListener listener = ((AdViewHost) target).listener;
                if (listener != null) {
                    // Stops the listener's monitor on the current thread, then posts a
                    // ListenerTask with code 2 to the UI handler so the rest runs there.
                    DefaultAdViewListener listenerImpl = (DefaultAdViewListener) listener;
                    listenerImpl.monitor.stop();
                    Utilities.uiHandler.post(new app.tasks.ListenerTask(listenerImpl, 2));
                }
                break;
            }
            case 2:
                RemoteCall remoteCall = (RemoteCall) target;
                try {
                    remoteCall.call();
                } catch (RemoteException e) {
                    // The RemoteException is logged and does not propagate out of run.
                    RemoteLog.warn("#007 Could not call remote method.", e);
                }
                break;
            case 3:
                ((PendingAction)target).execute();
                break;
            case 4:
                StateCache cache = (StateCache)target;
                // Holding the cache's monitor makes clearing both collections, persisting and
                // notifying one step with respect to other code synchronized on the same cache.
                synchronized (cache) {
                    cache.pendingEntries.clear();
                    cache.entries.clear();
                    cache.persist();
                    cache.notifyChanged();
                }
                break;
            default:
                // Reached for every kind other than 0 to 4; logs first, then sends a request built
                // from a new default LogConfig.
                app.gass.GassClient client = (app.gass.GassClient)target;
                LogConfig logging = new LogConfig();
                Log.d("GASS", "Clearcut logging disabled");
                client.send(new LogConfigRequest(logging));

        }

    }

    public DispatchRunnable(Object target, int kind){
        this.kind = kind;
        this.target = target;
    }

}
