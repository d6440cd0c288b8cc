package com.github.barteksc.pdfviewer;

/** Stand-in for the PDF viewer's loading task: loads the configurator's document. */
public final class a_2 implements Runnable {
    public final PDFView.a_2 configurator;

    public a_2(PDFView.a_2 configurator) {
        this.configurator = configurator;
    }

    @Override
    public void run() {
        configurator.load();
    }
}
