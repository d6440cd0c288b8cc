package androidx.activity;

import android.content.Context;

/** Stand-in for Google Mobile Ads' initialisation (no ad server: done at once). */
public final class i_2 {
    public static void b(Context context, r2.b_2 listener) {
        listener.a();
    }
}
