/*
 * Loads one interstitial as soon as the activity is created and shows it over this activity once
 * it arrives; what happens after the ad is left to AdBackHandler, while a failed load starts
 * MainActivity directly.
 */
package com.zennozo.rico_de_Babilonia;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * Shows an interstitial between the splash screen and the menu; its dismissal, or a failed load,
 * opens MainActivity.
 */
public class AdActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        InterstitialAd.load(this, "YOUR_INTERSTITIAL_AD_UNIT_ID", new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                // Setting the callback before show means it receives the ad's full-screen events
                // from the start.
                interstitialAd.setFullScreenContentCallback(new AdBackHandler(AdActivity.this));
                interstitialAd.show(AdActivity.this);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // This activity is not finished here, so it stays on the back stack beneath
                // MainActivity.
                startActivity(new Intent(AdActivity.this, MainActivity.class));
            }
        });
    }
}
