package com.github.barteksc.pdfviewer.source;

/** Stand-in for the PDF viewer's asset document source: the asset's name and a page index. */
public final class AssetSource {
    public final String name;
    public final int page;

    public AssetSource(String name, int page) {
        this.name = name;
        this.page = page;
    }
}
