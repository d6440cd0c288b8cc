/*
 * Drives DispatchRunnable, whose kind number picks the action: 0 tracks an event, 1 stops the ad
 * view listener's monitor and posts an event, 2 calls a remote method, 3 runs a pending action, 4
 * clears a state cache and 5 turns the GASS client's logging off. The original sender and listener
 * fields are plain objects, so each result is read straight from them.
 */
package app.util;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.*;
import app.ads.AdServices;
import app.core.*;
import app.gass.GassClient;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class DispatchRunnableTest {
    @Test
    public void runsEachKind() {
        var data = new Object();
        new DispatchRunnable(new TrackedEvent(data), 0).run();
        assertTrue(AdServices.instance.eventTracker.tracked.contains(data));

        var host = new AdViewHost();
        // With no listener attached, kind 1 must run without failing.
        new DispatchRunnable(host, 1).run();
        var listener = new DefaultAdViewListener();
        host.listener = listener;
        new DispatchRunnable(host, 1).run();
        assertTrue(listener.monitor.stopped);
        // The event is posted to the main looper, so it appears only after the looper idles.
        assertEquals(List.of(), listener.events);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(2), listener.events);

        int[] calls = {0};
        new DispatchRunnable((RemoteCall) () -> calls[0]++, 2).run();
        // The RemoteException is caught and logged instead of propagating, so the count stays at
        // 1.
        new DispatchRunnable((RemoteCall) () -> { throw new RemoteException(); }, 2).run();
        assertEquals(1, calls[0]);
        assertEquals("#007 Could not call remote method.", ShadowLog.getLogsForTag("Ads").get(0).msg);
        new DispatchRunnable((PendingAction) () -> calls[0]++, 3).run();
        assertEquals(2, calls[0]);

        var client = new GassClient();
        new DispatchRunnable(client, 5).run();
        assertFalse(client.loggingEnabled);
    }

    @Test
    public void clearsPersistsAndWakesStateCache() throws InterruptedException {
        var storage = RuntimeEnvironment.getApplication().getSharedPreferences("cache", 0);
        storage.edit().putString("a", "1").commit();
        // Kind 4 must empty both in-memory maps and the stored preferences, and wake any thread
        // waiting on the cache.
        var cache = new StateCache(storage);
        cache.entries.put("a", "1");
        cache.pendingEntries.put("b", "2");
        var waiting = new CountDownLatch(1);
        var waiter = new Thread(() -> {
            synchronized (cache) {
                waiting.countDown();
                try { cache.wait(); } catch (InterruptedException ignored) { }
            }
        });
        waiter.start();
        // The latch is counted down while the waiter holds the cache's monitor. A notify needs
        // that monitor, so it cannot happen before the waiter is inside wait().
        waiting.await();
        new DispatchRunnable(cache, 4).run();
        // The bounded join keeps a missed notify from hanging the test; the waiter must have ended
        // within five seconds.
        waiter.join(5000);
        assertFalse(waiter.isAlive());
        assertTrue(cache.entries.isEmpty() && cache.pendingEntries.isEmpty() && storage.getAll().isEmpty());
    }
}
