package com.zennozo.rico_de_Babilonia;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.u_2;

import androidx.appcompat.app.AppCompatActivity;

import n2.e_2;

/**
 * Shows an interstitial between the splash screen and the menu; its dismissal, or a failed load,
 * opens MainActivity.
 */
public class AdActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        w2.a_2.a(this, "YOUR_INTERSTITIAL_AD_UNIT_ID", new e_2(new e_2.a_2()), new u_2() {
            @Override
            public void f(Object interstitialAd) {
                w2.a_2 ad = (w2.a_2) interstitialAd;
                ad.b(new AdBackHandler(AdActivity.this));
                ad.d(AdActivity.this);
            }

            @Override
            public void e(n2.j_2 loadAdError) {
                startActivity(new Intent(AdActivity.this, MainActivity.class));
            }
        });
    }
}
