/*
 * Full-screen ad callback that opens MainActivity from the owning AdActivity once the ad is
 * dismissed.
 */
package com.zennozo.rico_de_Babilonia;

import android.content.Intent;

import com.google.android.gms.ads.FullScreenContentCallback;

public final class AdBackHandler extends FullScreenContentCallback {

    public final AdActivity owner;

    public AdBackHandler(AdActivity owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // The owner is not finished here, so it stays below MainActivity.
        owner.startActivity(new Intent(owner, MainActivity.class));
    }
}
