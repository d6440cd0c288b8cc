package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.TextView;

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

    public final g2.d_2 w;
    public boolean j0;
    public boolean k0;
    public boolean swipeVertical = true;
    public k2.a_2 scrollHandle;

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        w = new g2.d_2(context);
    }

    /** The load settings: b is horizontal swiping, c the scroll handle. */
    public class a_2 {
        public final l2.a_2 a;
        public boolean b;
        public k2.a_2 c;

        public a_2(l2.a_2 source) {
            a = source;
        }

        void load() {
            TextView page = new TextView(getContext());
            page.setTextSize(24);
            removeAllViews();
            addView(page);
            try (InputStream in = getContext().getAssets().open(a.name)) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                in.transferTo(bytes);
                Matcher pages = PAGE.matcher(bytes.toString("ISO-8859-1"));
                int count = 0;
                while (pages.find()) {
                    count++;
                }
                page.setText(a.name + "\n" + count + (count == 1 ? " página" : " páginas"));
                if (scrollHandle != null) {
                    scrollHandle.setPage(a.page + 1, count);
                    addView(scrollHandle);
                }
            } catch (Exception e) {
                page.setText("Error: no se pudo abrir " + a.name);
            }
        }
    }

    /** Clears what was shown before a new load. */
    public void v() {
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

    public static void k(PDFView view, k2.a_2 scrollHandle) {
        view.scrollHandle = scrollHandle;
    }

    public void setSwipeVertical(boolean swipeVertical) {
        this.swipeVertical = swipeVertical;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return w.s.onTouchEvent(event);
    }
}
