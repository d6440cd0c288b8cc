package com.google.android.gms.ads;

/** Stand-in for Google Mobile Ads' LoadAdError. */
public final class LoadAdError {
    public final String message;

    public LoadAdError(String message) {
        this.message = message;
    }
}
