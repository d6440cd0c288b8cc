package w2;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.widget.Button;

import androidx.activity.result.c_2;
import androidx.fragment.app.u_2;

import n2.e_2;
import n2.j_2;

/**
 * Stand-in for Google Mobile Ads' InterstitialAd (no ad server): a load succeeds while a network
 * is up, and the ad is a plain full-screen dialog with a close button.
 */
public final class a_2 {
    public c_2 callback;

    public static void a(Context context, String adUnitId, e_2 request, u_2 loadCallback) {
        NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        boolean online = network != null && network.isConnected();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (online) {
                loadCallback.f(new a_2());
            } else {
                loadCallback.e(new j_2("No network"));
            }
        });
    }

    public void b(c_2 callback) {
        this.callback = callback;
    }

    public void d(Activity activity) {
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Material_NoActionBar_Fullscreen);
        Button close = new Button(activity);
        close.setText("Anuncio: toca para cerrar");
        close.setOnClickListener(v -> dialog.dismiss());
        dialog.setContentView(close);
        dialog.setOnDismissListener(d -> {
            if (callback != null) {
                callback.f();
            }
        });
        dialog.show();
    }
}
