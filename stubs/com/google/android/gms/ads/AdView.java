package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Stand-in for Google Mobile Ads' AdView (no ad server): loadAd shows a placeholder banner of the
 * set size.
 */
public final class AdView extends TextView {
    public AdSize adSize = AdSize.BANNER;
    public String adUnitId;

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(AdRequest request) {
        // Makes no ad request, unlike the real AdView.
        setText("Anuncio " + adSize.width + "x" + adSize.height);
        setGravity(android.view.Gravity.CENTER);
        setBackgroundColor(0xFFFFB300);
        setTextColor(0xFF212121);
    }
}
