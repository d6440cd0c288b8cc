package com.onesignal;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * Stand-in for OneSignal's notification-open settings, read from the app's manifest meta-data:
 * whether opening a notification opens an activity, and whether launch URLs are suppressed.
 */
public final class OSNotificationOpenAppSettings {
    public static boolean getShouldOpenActivity(Context context) {
        return !"DISABLE".equals(metaData(context).getString("com.onesignal.NotificationOpened.DEFAULT"));
    }

    public static boolean getSuppressLaunchURL(Context context) {
        return metaData(context).getBoolean("com.onesignal.suppressLaunchURLs");
    }

    private static Bundle metaData(Context context) {
        try {
            Bundle metaData = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            return metaData != null ? metaData : Bundle.EMPTY;
        } catch (PackageManager.NameNotFoundException e) {
            return Bundle.EMPTY;
        }
    }
}
