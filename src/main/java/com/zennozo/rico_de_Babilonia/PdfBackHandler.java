package com.zennozo.rico_de_Babilonia;

import android.content.Intent;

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
        Intent main_intent = new Intent(owner, MainActivity.class);
        owner.startActivity(main_intent);
        owner.interstitialAd = null;
    }
}
