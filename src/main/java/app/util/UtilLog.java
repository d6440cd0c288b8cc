/*
 * Logs a warning and its error under the tag Ads.
 */
package app.util;

import android.util.Log;

public final class UtilLog {
    public static void warn(String message, Throwable error) {
        Log.w("Ads", message, error);
    }
}
