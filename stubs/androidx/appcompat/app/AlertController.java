package androidx.appcompat.app;

import android.content.DialogInterface;

/** Stand-in for AppCompat's AlertController; AlertParams holds an alert dialog's parameters. */
public class AlertController {
    public static class AlertParams {
        public CharSequence mTitle;
        public CharSequence mPositiveButtonText;
        public DialogInterface.OnClickListener mPositiveButtonListener;
        public CharSequence mNegativeButtonText;
        public DialogInterface.OnClickListener mNegativeButtonListener;
        /**
         * This starts false here, unlike AppCompat's AlertParams, where it starts true.
         */
        public boolean mCancelable;
    }
}
