package androidx.appcompat.app;

import android.app.AlertDialog;
import android.content.Context;

/** Stand-in for AppCompat's AlertDialog, on the framework's AlertDialog. */
public class b_2 extends AlertDialog {

    b_2(Context context) {
        super(context);
    }

    /** The builder: set the parameters in a, then a() builds the dialog. */
    public static class a_2 {
        public final AlertController.b_2 a = new AlertController.b_2();
        private final Context context;

        public a_2(Context context) {
            this.context = context;
        }

        public b_2 a() {
            b_2 dialog = new b_2(context);
            dialog.setTitle(a.f);
            dialog.setButton(BUTTON_POSITIVE, a.g, a.h);
            dialog.setButton(BUTTON_NEGATIVE, a.i, a.j);
            dialog.setCancelable(a.k);
            return dialog;
        }
    }
}
