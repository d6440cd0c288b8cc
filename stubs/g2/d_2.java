package g2;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;

/** Stand-in for the PDF viewer's gesture handler: s detects gestures, u turns double-tap on. */
public final class d_2 extends GestureDetector.SimpleOnGestureListener {
    public final GestureDetector s;
    public boolean u;

    public d_2(Context context) {
        s = new GestureDetector(context, this);
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        return u;
    }
}
