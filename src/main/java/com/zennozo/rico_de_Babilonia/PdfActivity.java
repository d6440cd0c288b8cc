/*
 * Shows one bundled PDF, chosen by the "links" extra from MainActivity, with a banner ad and an
 * interstitial ad. The interstitial loads asynchronously and is stored in interstitialAd only on
 * success. On back press, a loaded ad is shown and PdfBackHandler finishes the screen when the ad
 * is dismissed; if no ad was loaded, back finishes at once. PdfBackHandler also clears
 * interstitialAd, so each loaded ad is shown at most once.
 */
package com.zennozo.rico_de_Babilonia;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.github.barteksc.pdfviewer.DragPinchManager;
import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;
import com.github.barteksc.pdfviewer.source.AssetSource;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class PdfActivity extends AppCompatActivity {

    public PDFView pdfView;
    public AdView adView;
    public InterstitialAd interstitialAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdf);

        AdView mAdView = new AdView(this);
        mAdView.setAdSize(AdSize.BANNER);
        mAdView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");

        // The completion listener does nothing, so ad requests below are made without waiting for
        // initialization to finish.
        MobileAds.initialize(this, new PdfAdCallback());

        adView = findViewById(R.id.adView);
        // One request object is reused for both the banner and the interstitial load.
        AdRequest adRequest = new AdRequest.Builder().build();

        adView.loadAd(adRequest);

        String interstitialAdUnitId = "YOUR_INTERSTITIAL_AD_UNIT_ID";

        InterstitialAd.load(PdfActivity.this, interstitialAdUnitId, adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                // Stored so onBackPressed can show it; the handler set below finishes this screen
                // after the ad is dismissed.
                PdfActivity.this.interstitialAd = interstitialAd;
                PdfBackHandler backHandler = new PdfBackHandler(PdfActivity.this);

                interstitialAd.setFullScreenContentCallback(backHandler);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // Null makes back press fall through to finish() instead of showing an ad.
                PdfActivity.this.interstitialAd = null;
            }
        });


        pdfView = findViewById(R.id.pdfview);
        // This is an asset file name such as "3.pdf"; it is null if the activity is started
        // without the extra.
        String pdfLink = getIntent().getStringExtra("links");

        PDFView.Configurator configurator = pdfView.new Configurator(new AssetSource(pdfLink, 0));

        // Horizontal swipe is applied below as setSwipeVertical(false), so pages change by swiping
        // sideways.
        configurator.swipeHorizontal = true;
        configurator.scrollHandle = new DefaultScrollHandle(this);

        // Apply the viewer settings and load the document
        pdfView.recycle();
        PDFView.a(pdfView);
        PDFView.d(pdfView);
        PDFView.e(pdfView);
        PDFView.f(pdfView);
        PDFView.g(pdfView);
        PDFView.h(pdfView);
        PDFView.i(pdfView);
        DragPinchManager gestureHandler = pdfView.dragPinchManager;
        gestureHandler.doubleTapEnabled = true;
        gestureHandler.gestureDetector.setOnDoubleTapListener(gestureHandler);
        PDFView.j(pdfView);
        pdfView.setSwipeVertical(!configurator.swipeHorizontal);
        pdfView.annotationRendering = false;
        PDFView.setScrollHandle(pdfView, configurator.scrollHandle);
        pdfView.antialiasing = true;
        PDFView.b(pdfView);
        PDFView.c(pdfView);
        // Posting defers the actual document load to the UI thread's queue, so it runs after
        // onCreate has finished configuring the view.
        pdfView.post(configurator::load);
    }

    @Override
    public void onBackPressed() {
        if (interstitialAd != null) {
            // The screen stays open while the ad shows; closing it is left to the ad's dismissal
            // callback.
            interstitialAd.show(PdfActivity.this);
        } else {
            // Finishing returns to the MainActivity that opened this screen.
            finish();
        }
    }
}
