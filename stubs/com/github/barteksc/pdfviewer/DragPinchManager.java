package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;

/** Stand-in for the PDF viewer's gesture handler. */
public final class DragPinchManager extends GestureDetector.SimpleOnGestureListener {
    public final GestureDetector gestureDetector;
    public boolean doubleTapEnabled;

    public DragPinchManager(Context context) {
        gestureDetector = new GestureDetector(context, this);
    }

    /**
     * This only reports the flag; the library's handler also zooms the PDF.
     */
    @Override
    public boolean onDoubleTap(MotionEvent e) {
        return doubleTapEnabled;
    }
}
