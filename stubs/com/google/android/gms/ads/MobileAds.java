package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/** Stand-in for Google Mobile Ads' initialisation (no ad server: done at once). */
public final class MobileAds {
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        // Calls back at once, unlike the real asynchronous initialisation.
        listener.onInitializationComplete();
    }
}
