package androidx.drawerlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for AndroidX's DrawerLayout, on a FrameLayout: the first child is the content, the
 * second the drawer, shown over the content while open.
 */
public class DrawerLayout extends FrameLayout {

    /** Told when the drawer opens or closes. */
    public interface DrawerListener {
        /**
         * One callback, unlike AndroidX's opened, closed, slide and state callbacks.
         */
        void onDrawerChanged(boolean open);
    }

    private final List<DrawerListener> listeners = new ArrayList<>();

    public DrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        getChildAt(1).setVisibility(View.GONE);
    }

    public void addDrawerListener(DrawerListener listener) {
        listeners.add(listener);
    }

    public boolean isOpen() {
        return getChildAt(1).getVisibility() == View.VISIBLE;
    }

    public void open() {
        setOpen(true);
    }

    public void closeDrawers() {
        setOpen(false);
    }

    private void setOpen(boolean open) {
        getChildAt(1).setVisibility(open ? View.VISIBLE : View.GONE);
        for (DrawerListener listener : listeners) {
            listener.onDrawerChanged(open);
        }
    }
}
