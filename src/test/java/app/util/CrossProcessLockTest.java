/*
 * Exercises several CrossProcessLock constructor forms against the Robolectric application
 * context. The forms are: a file lock taken per app, a JSON payload read for a launch URI, an
 * offline-ping writer, and a registrar of a named message handler on a web view.
 */
package app.util;

import static org.junit.Assert.*;

import android.content.Context;
import android.database.DatabaseUtils;
import android.net.Uri;
import android.os.*;
import app.core.*;
import java.io.File;
import java.util.*;
import org.json.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class CrossProcessLockTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void acquireHoldsLockUntilRelease() {
        // Acquiring creates generatefid.lock in the files directory. While the lock is held, a
        // second acquire gives null instead of blocking; after release, acquiring works again.
        var lock = CrossProcessLock.acquire(context);
        assertTrue(new File(context.getFilesDir(), "generatefid.lock").exists());
        assertNull(CrossProcessLock.acquire(context));
        lock.release();
        CrossProcessLock.acquire(context).release();
    }

    private CrossProcessLock payload(String json) throws JSONException {
        return new CrossProcessLock(context, new JSONObject(json));
    }

    @Test
    public void launchUriAndOpening() throws JSONException {
        // Surrounding spaces and the trailing newline are trimmed before parsing. A non-empty URI
        // means the app itself is not opened.
        var url = "{custom:{u:' a.b/c\\n'}}";
        assertEquals(Uri.parse("a.b/c"), payload(url).getLaunchUri());
        assertFalse(payload(url).shouldOpenApp());
        assertNull(payload("{custom:{u:''}}").getLaunchUri());
        assertTrue(payload("{custom:{}}").shouldOpenApp());
        // A missing "custom" field, or one that is not an object, throws JSONException instead of
        // giving null.
        assertThrows(JSONException.class, () -> payload("{}").getLaunchUri());
        assertThrows(JSONException.class, () -> payload("{custom:'x'}").getLaunchUri());

        var metaData = new Bundle();
        context.getApplicationInfo().metaData = metaData;
        // With the default-open metadata set to DISABLE, no URI is given, and the app is not
        // opened even when no URI is present.
        metaData.putString("com.onesignal.NotificationOpened.DEFAULT", "DISABLE");
        assertNull(payload(url).getLaunchUri());
        assertFalse(payload("{custom:{}}").shouldOpenApp());
        metaData.clear();
        // Suppressing launch URLs hides the URI, so the app is opened instead.
        metaData.putBoolean("com.onesignal.suppressLaunchURLs", true);
        assertNull(payload(url).getLaunchUri());
        assertTrue(payload(url).shouldOpenApp());
    }

    @Test
    public void applyStoresPingAndSchedulesSend() {
        var store = new OfflinePingStore(context);
        var db = store.getWritableDatabase();
        var scheduled = new ArrayList<>();
        var original = Utilities.offlinePingSender;
        // The hook replaces the real sender and records each scheduled value; the first ping must
        // schedule with the application context.
        Utilities.offlinePingSender = w -> scheduled.add(w.value);
        new CrossProcessLock(store, new OfflinePing(5, "q", "a", 2)).apply(db);
        assertEquals(List.of(context), scheduled);
        // A sender that throws RemoteException is logged under the Ads tag, and the second row is
        // still written.
        Utilities.offlinePingSender = w -> { throw new RemoteException(); };
        new CrossProcessLock(store, new OfflinePing(6, "r", "b", 3)).apply(db);
        Utilities.offlinePingSender = original;
        // Timestamp, query id and url are stored as given, but event_state comes out one lower: 2
        // becomes 1 and 3 becomes 2.
        assertEquals("5 q a 1;6 r b 2", DatabaseUtils.stringForQuery(db, "SELECT group_concat("
                + "timestamp||' '||gws_query_id||' '||url||' '||event_state, ';') FROM offline_buffered_pings", null));
        assertEquals("Failed to schedule offline ping sender.", ShadowLog.getLogsForTag("Ads").get(0).msg);
        store.close();
    }

    @Test
    public void acceptRegistersHandlerOnHost() {
        var host = new AdWebView(context);
        var received = new ArrayList<>();
        // Only messages named "video" reach the handler, with their parameter map.
        new CrossProcessLock("video", (h, p) -> received.add(p)).accept(host);
        host.receiveMessage("other", Map.of());
        host.receiveMessage("video", Map.of("a", "1"));
        assertEquals(List.of(Map.of("a", "1")), received);
    }
}
