package com.zennozo.rico_de_Babilonia;

/**
 * Callback with an empty body; it takes no action.
 */
public final class PdfAdCallback implements r2.b_2 {
    @Override
    public void a() {
    }
}
