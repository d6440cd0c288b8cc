package com.google.android.gms.ads;

/** Stand-in for Google Mobile Ads' AdRequest and its builder. */
public final class AdRequest {
    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
