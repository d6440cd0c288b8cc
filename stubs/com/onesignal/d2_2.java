package com.onesignal;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * Stand-in for OneSignal's notification-open settings, read from the app's manifest meta-data:
 * a() tells whether opening a notification opens the app, b() whether launch URLs are suppressed.
 */
public final class d2_2 {
    public static boolean a(Context context) {
        return !"DISABLE".equals(metaData(context).getString("com.onesignal.NotificationOpened.DEFAULT"));
    }

    public static boolean b(Context context) {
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
