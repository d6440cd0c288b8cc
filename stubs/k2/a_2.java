package k2;

import android.content.Context;
import android.widget.TextView;

/** Stand-in for the PDF viewer's default scroll handle: shows the page number. */
public final class a_2 extends TextView {
    public a_2(Context context) {
        super(context);
    }

    public void setPage(int page, int pageCount) {
        setText(page + " / " + pageCount);
    }
}
