/*
 * Interstitial callback that, once the ad is dismissed, finishes the owning PdfActivity and clears
 * its stored ad so it won't be shown again.
 */
package com.zennozo.rico_de_Babilonia;

import com.google.android.gms.ads.FullScreenContentCallback;

public final class PdfBackHandler extends FullScreenContentCallback {

    public final PdfActivity owner;

    public PdfBackHandler(PdfActivity owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        owner.finish();
        owner.interstitialAd = null;
    }
}
