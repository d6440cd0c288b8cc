package com.zennozo.rico_de_Babilonia;

import androidx.activity.result.c_2;

/**
 * After the interstitial is dismissed, returns to MainActivity and drops the ad so it cannot be
 * shown twice.
 */
public final class PdfBackHandler extends c_2 {

    public final PdfActivity owner;

    public PdfBackHandler(PdfActivity owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void f() {
        owner.finish();
        owner.interstitialAd = null;
    }
}
