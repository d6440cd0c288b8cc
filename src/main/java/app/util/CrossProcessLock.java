/*
 * Holds two untyped fields whose meaning depends on which constructor built the object and which
 * method is then called. The four uses are a file channel and its lock for an exclusive lock
 * shared between processes, a context and a notification payload for choosing between opening the
 * app and a launch URI, a ping store and a ping for a database insert, or a path and a handler to
 * register with a message host. Each method casts the fields to the types its use expects, so
 * calling a method on an object built for another use throws ClassCastException.
 */
package app.util;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.RemoteException;
import android.util.Log;

import com.onesignal.OSNotificationOpenAppSettings;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.channels.OverlappingFileLockException;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONException;
import org.json.JSONObject;

import app.core.DatabaseCallback;
import app.core.HostAction;
import app.core.MessageHandler;
import app.core.MessageHost;
import app.core.OfflinePing;
import app.core.OfflinePingStore;
import app.core.ResultCallback;
import app.wrapper.ValueWrapper;

public final class CrossProcessLock implements DatabaseCallback, ResultCallback, HostAction {
    public final Object primary;
    public final Object secondary;

    public CrossProcessLock(Object primary, Object secondary){
        this.primary = primary;
        this.secondary = secondary;
    }

    public CrossProcessLock() {
        primary = new ConcurrentHashMap<>();
        secondary = new AtomicInteger(0);
    }

    public CrossProcessLock(Context context, JSONObject fcmPayload) {
        primary = context;
        secondary = fcmPayload;
    }

    public CrossProcessLock(String path, MessageHandler handler) {
        primary = path;
        secondary = handler;
    }

    /**
     * Takes an exclusive lock on a file shared by all processes of the app.
     * Returns null if the lock could not be created or acquired.
     */
    public static CrossProcessLock acquire(Context context) {
        FileChannel channel = null;
        FileLock lock = null;
        try {
            // Every process of the app resolves the same path under its files directory, so this
            // file serves as the shared lock point across processes.
            File lockFile = new File(context.getFilesDir(), "generatefid.lock");
            channel = new RandomAccessFile(lockFile, "rw").getChannel();
            // lock() blocks the calling thread until no other process holds the file;
            // OverlappingFileLockException is thrown if this JVM already holds an overlapping
            // lock, for example a second acquire in the same process before release.
            lock = channel.lock();
            return new CrossProcessLock(channel, lock);
        } catch (
                IOException | Error | OverlappingFileLockException e) {
            Log.e(
                    "CrossProcessLock",
                    "encountered error while creating and acquiring the lock, ignoring",
                    e);
        }
        // On failure, closes whatever was opened before the exception so the descriptor is not
        // left open; cleanup errors are swallowed because null is returned either way.
        if (lock != null) {
            try {
                lock.release();
            } catch (IOException ignored) {
            }
        }
        if (channel != null) {
            try {
                channel.close();
            } catch (IOException ignored) {
            }
        }
        return null;
    }

    public final boolean shouldOpenApp() throws JSONException {
        // True only when opening activities is allowed and the payload yields no launch URI, so at
        // most one of opening the app or following the URI applies.
        return OSNotificationOpenAppSettings.getShouldOpenActivity((Context) primary) && getLaunchUri() == null;
    }

    public final Uri getLaunchUri() throws JSONException {
        if (!OSNotificationOpenAppSettings.getShouldOpenActivity((Context) primary)) {
            return null;
        }
        if (OSNotificationOpenAppSettings.getSuppressLaunchURL((Context) primary)) {
            return null;
        }
        // The custom field holds JSON as a string; if it is missing, optString gives an empty
        // string and the JSONObject constructor throws JSONException to the caller.
        JSONObject custom = new JSONObject(((JSONObject) secondary).optString("custom"));
        if (custom.has("u")) {
            String url = custom.optString("u");
            // An empty u gives no URI, while a value made only of characters up to space ends with
            // start past end and parses an empty string.
            if (!"".equals(url)) {
                // Trim leading and trailing characters up to and including the space character
                int start = 0;
                int end = url.length() - 1;
                boolean startFound = false;
                while (start <= end) {
                    // Scans forward until a character above space is found, then scans back from
                    // the end; for "  x.com " start stops at 2, end drops from 7 to 6, and the
                    // substring is x.com.
                    char c = url.charAt(startFound ? end : start);
                    boolean blank = c <= ' ';
                    if (!startFound) {
                        if (!blank) {
                            startFound = true;
                        } else {
                            start++;
                        }
                    } else {
                        if (!blank) {
                            break;
                        }
                        end--;
                    }
                }
                return Uri.parse(url.subSequence(start, end + 1).toString());
            }
        }
        return null;
    }

    @Override
    public Object apply(Object t) {

        SQLiteDatabase db = (SQLiteDatabase) t;
        OfflinePingStore store = (OfflinePingStore) primary;
        OfflinePing ping = (OfflinePing) secondary;
        ContentValues cv = new ContentValues();
        cv.put("timestamp", ping.timestamp);
        cv.put("gws_query_id", ping.queryId);
        cv.put("url", ping.url);
        // The stored event state is one less than the in-memory value, so state 1 is saved as 0.
        cv.put("event_state", ping.eventState - 1);
        db.insert("offline_buffered_pings", null, cv);
        // After the row is written, asks a sender, if one is available, to schedule delivery; a
        // RemoteException is only logged and the row stays in the table.
        OfflinePingSender sender = Utilities.getOfflinePingSender(store.context);
        if (sender != null) {
            try {
                sender.scheduleOfflinePing(new ValueWrapper<>(store.context));
            } catch (RemoteException e) {
                UtilLog.warn("Failed to schedule offline ping sender.", e);
            }
        }
        return null;


    }

    @Override
    public void onSuccess(Object t) { }

    @Override
    public void accept(Object o) {
        MessageHost host = (MessageHost) o;
        // Registers the handler under the path string with whichever host this action is applied
        // to.
        host.addMessageHandler((String) primary, (MessageHandler)secondary);
    }

    @Override
    public void onFailure(Throwable e) { }

    public void release() {
        // Valid only on an object returned by acquire; the lock is released before the channel is
        // closed, and if release throws, close is not reached.
        try {
            ((FileLock)secondary).release();
            ((FileChannel)primary).close();
        } catch (IOException e) {
            Log.e("CrossProcessLock", "encountered error while releasing, ignoring", e);
        }
    }
}
