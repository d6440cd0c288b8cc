package androidx.fragment.app;

/** Stand-in for Google Mobile Ads' interstitial load callback. */
public interface u_2 {
    void f(Object interstitialAd);

    void e(n2.j_2 loadAdError);
}
