package g;

import android.app.Activity;

import androidx.appcompat.widget.Toolbar;

/**
 * Stand-in for AppCompat's activity base, on the framework's Activity. s() is the delegate, here
 * the activity itself, and v(Toolbar) makes the toolbar the action bar.
 */
public class j_2 extends Activity {
    public j_2 s() {
        return this;
    }

    public void v(Toolbar toolbar) {
        setActionBar(toolbar);
    }
}
