/*
 * Reads the asset synchronously on the calling thread and shows a text summary, unlike the
 * library, which decodes in the background and renders each page.
 */
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;
import com.github.barteksc.pdfviewer.source.AssetSource;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the PDF viewer (a renderer, not rebuilt): it reads the document's pages and shows
 * a plain placeholder with the document's name and page count, and its scroll handle.
 */
public class PDFView extends LinearLayout {
    private static final Pattern PAGE = Pattern.compile("/Type\\s*/Page(?!s)");

    public final DragPinchManager dragPinchManager;
    public boolean annotationRendering;
    public boolean antialiasing;
    public boolean swipeVertical = true;
    public DefaultScrollHandle scrollHandle;

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        dragPinchManager = new DragPinchManager(context);
    }

    /** The load settings. */
    public class Configurator {
        public final AssetSource documentSource;
        public boolean swipeHorizontal;
        public DefaultScrollHandle scrollHandle;

        public Configurator(AssetSource documentSource) {
            this.documentSource = documentSource;
        }

        public void load() {
            TextView page = new TextView(getContext());
            page.setTextSize(24);
            removeAllViews();
            addView(page);
            try (InputStream in = getContext().getAssets().open(documentSource.name)) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                in.transferTo(bytes);
                // Counts page objects by matching the raw bytes as Latin-1 text, whereas the
                // library takes the count from the parsed document.
                Matcher pages = PAGE.matcher(bytes.toString("ISO-8859-1"));
                int count = 0;
                while (pages.find()) {
                    count++;
                }
                page.setText(documentSource.name + "\n" + count + (count == 1 ? " página" : " páginas"));
                // The Configurator's own scrollHandle and swipeHorizontal are ignored here, and
                // only the view's handle is used.
                if (PDFView.this.scrollHandle != null) {
                    PDFView.this.scrollHandle.setPage(documentSource.page + 1, count);
                    addView(PDFView.this.scrollHandle);
                }
            } catch (Exception e) {
                page.setText("Error: no se pudo abrir " + documentSource.name);
            }
        }
    }

    /** Clears what was shown before a new load. */
    public void recycle() {
        removeAllViews();
    }

    // The viewer's other options: the placeholder draws no pages, so they change nothing here.
    public static void a(PDFView view) {
    }

    public static void b(PDFView view) {
    }

    public static void c(PDFView view) {
    }

    public static void d(PDFView view) {
    }

    public static void e(PDFView view) {
    }

    public static void f(PDFView view) {
    }

    public static void g(PDFView view) {
    }

    public static void h(PDFView view) {
    }

    public static void i(PDFView view) {
    }

    public static void j(PDFView view) {
    }

    public static void setScrollHandle(PDFView view, DefaultScrollHandle scrollHandle) {
        view.scrollHandle = scrollHandle;
    }

    public void setSwipeVertical(boolean swipeVertical) {
        this.swipeVertical = swipeVertical;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return dragPinchManager.gestureDetector.onTouchEvent(event);
    }
}
