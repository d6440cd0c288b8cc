/*
 * Logs a warning and its error under the tag Ads.
 */
package app.core;

import android.util.Log;

public final class RemoteLog {
	public static void warn(final String message, final Throwable error) {
		Log.w("Ads", message, error);
	}
}
