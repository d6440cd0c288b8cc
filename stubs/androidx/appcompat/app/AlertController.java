package androidx.appcompat.app;

import android.content.DialogInterface;

/** Stand-in for AppCompat's AlertController; b_2 holds an alert dialog's parameters. */
public class AlertController {
    public static class b_2 {
        /** Title. */
        public CharSequence f;
        /** Positive button's text and listener. */
        public CharSequence g;
        public DialogInterface.OnClickListener h;
        /** Negative button's text and listener. */
        public CharSequence i;
        public DialogInterface.OnClickListener j;
        /** Cancelable. */
        public boolean k;
    }
}
