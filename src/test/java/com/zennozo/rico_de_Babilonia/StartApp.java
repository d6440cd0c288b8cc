/*
 * Each pass renders what is on top: the latest dialog's window if it is showing, otherwise the
 * activity's window, so ads are captured instead of the screen behind them. Dismissing that dialog
 * lets the flow start its next activity. The loop ends when an activity has started none.
 */
package com.zennozo.rico_de_Babilonia;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start (not a test): launches the launcher, lets the splash delay pass, follows each activity
 * it starts and saves a PNG of each screen under target/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        Activity activity = Robolectric.buildActivity(SplashScreen.class).setup().get();
        // The splash needs real time to pass before it starts its next screen.
        Thread.sleep(3000);
        for (int n = 1; activity != null; n++) {
            shadowOf(Looper.getMainLooper()).idle();
            Dialog ad = ShadowDialog.getLatestDialog();
            boolean showing = ad != null && ad.isShowing();
            View screen = (showing ? ad.getWindow() : activity.getWindow()).getDecorView();
            // The decor view must already be laid out; a zero width or height makes createBitmap
            // throw.
            Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
            screen.draw(new Canvas(bitmap));
            // For example, the first pass writes target/screen-1-SplashScreen.png. The target
            // folder must exist, or FileOutputStream throws.
            String name = "target/screen-" + n + "-" + activity.getClass().getSimpleName() + ".png";
            try (FileOutputStream out = new FileOutputStream(name)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Saved " + name);
            if (showing) {
                ad.dismiss();
                shadowOf(Looper.getMainLooper()).idle();
            }
            // Only one started intent per activity is followed.
            Intent next = shadowOf(activity).getNextStartedActivity();
            activity = next == null ? null : Robolectric.buildActivity(
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        }
    }
}
