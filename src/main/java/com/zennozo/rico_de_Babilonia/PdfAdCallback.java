/*
 * Listener for ad SDK initialization that ignores the completion event; ad loading does not depend
 * on it.
 */
package com.zennozo.rico_de_Babilonia;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class PdfAdCallback implements OnInitializationCompleteListener {
    @Override
    public void onInitializationComplete() {
    }
}
