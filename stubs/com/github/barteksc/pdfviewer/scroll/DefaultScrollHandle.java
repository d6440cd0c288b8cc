package com.github.barteksc.pdfviewer.scroll;

import android.content.Context;
import android.widget.TextView;

/** Stand-in for the PDF viewer's default scroll handle: shows the page number. */
public final class DefaultScrollHandle extends TextView {
    public DefaultScrollHandle(Context context) {
        super(context);
    }

    public void setPage(int page, int pageCount) {
        setText(page + " / " + pageCount);
    }
}
