/*
 * Shares a handler bound to the main thread and a replaceable offline ping sender;
 * getOfflinePingSender ignores its context and returns whichever sender is current.
 */
package app.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.internal.OfflinePingScheduler;

public final class Utilities {
    public static final Handler uiHandler = new Handler(Looper.getMainLooper());
    public static OfflinePingSender offlinePingSender = new OfflinePingScheduler();

    public static OfflinePingSender getOfflinePingSender(Context context) {
        return offlinePingSender;
    }
}
