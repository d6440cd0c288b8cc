package androidx.appcompat.app;

import android.app.Activity;

import androidx.appcompat.widget.Toolbar;

/** Stand-in for AppCompat's activity base, on the framework's Activity. */
public class AppCompatActivity extends Activity {
    public void setSupportActionBar(Toolbar toolbar) {
        // Framework action bar here; AppCompat uses its own.
        setActionBar(toolbar);
    }
}
