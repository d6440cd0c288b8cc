/*
 * End-to-end Robolectric tests of the app's screens: splash, then interstitial, then menu; the
 * twelve chapter buttons and store links; drawer actions; the offline retry dialog; the exit
 * dialog; and the PDF screen with its leave-time ad. The helpers idle the main looper before
 * reading the next started activity, so posted work has run first. goOffline clears the active
 * network and returns it, so a test can restore it.
 */
package com.zennozo.rico_de_Babilonia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    /**
     * The store page expected from the rate button, the drawer and the exit dialog's negative
     * button.
     */
    private static final String STORE = "https://play.google.com/store/apps/details?id=com.zennozo.rico_de_Babilonia";
    /**
     * The publisher page expected from the more-apps button and the drawer.
     */
    private static final String MORE_APPS = "https://play.google.com/store/apps/developer?id=Example+Publisher";

    /** Drops the network and returns it, to be set again. */
    private static NetworkInfo goOffline() {
        ConnectivityManager manager = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkInfo network = manager.getActiveNetworkInfo();
        shadowOf(manager).setActiveNetworkInfo(null);
        return network;
    }

    private static Intent next(Activity activity) {
        // getNextStartedActivity consumes the intent it returns and gives null when none is left,
        // so successive calls see successive starts.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static void dismissAd() {
        // Ads are expected as the latest dialog, and dismissing one is what moves the flow on.
        Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue(ad.isShowing());
        ad.dismiss();
    }

    @Test
    public void splashOpensTheAdWhoseDismissalOpensTheMenu() throws Exception {
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        TextView title = (TextView) ((ViewGroup) splash.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(splash.getString(R.string.app_name), title.getText().toString());
        // Wall-clock time has to pass before the splash starts its next screen; idling alone does
        // not advance it.
        Thread.sleep(3000);
        Intent intent = next(splash);
        assertEquals(AdActivity.class.getName(), intent.getComponent().getClassName());
        AdActivity ad = start(AdActivity.class, intent);
        dismissAd();
        assertEquals(MainActivity.class.getName(), next(ad).getComponent().getClassName());

        // With no network, the ad screen goes to the menu with nothing to dismiss.
        goOffline();
        AdActivity failed = start(AdActivity.class, null);
        assertEquals(MainActivity.class.getName(), next(failed).getComponent().getClassName());
    }

    @Test
    public void menuButtonsOpenChaptersAndStorePages() {
        MainActivity main = start(MainActivity.class, null);
        assertNotNull(main.getActionBar());
        // Button bN, read from ids[N - 1], must open the PDF screen with "N.pdf" in the "links"
        // extra; for example, b3 gives "3.pdf".
        int[] ids = {R.id.b1, R.id.b2, R.id.b3, R.id.b4, R.id.b5, R.id.b6, R.id.b7, R.id.b8, R.id.b9, R.id.b10, R.id.b11, R.id.b12};
        for (int n = 1; n <= 12; n++) {
            main.findViewById(ids[n - 1]).performClick();
            Intent intent = next(main);
            assertEquals(PdfActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(n + ".pdf", intent.getStringExtra("links"));
        }
        main.rateButton.performClick();
        assertEquals(STORE, next(main).getDataString());
        main.moreAppsButton.performClick();
        assertEquals(MORE_APPS, next(main).getDataString());
    }

    @Test
    public void drawerItemsActAndCloseTheDrawer() {
        MainActivity main = start(MainActivity.class, null);
        ArrayList<View> toggle = new ArrayList<>();
        // The toggle is found by its closed-state description, "Abrir menú".
        main.findViewById(R.id.custom_toolbar).findViewsWithText(toggle, "Abrir menú", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        // The drawer entries in child order: the first three open URLs and are checked by data;
        // the fourth is a chooser and the fifth ACTION_MAIN, and both are checked by action.
        String[] expected = {"http://apps-blog.example/2018/09/learn-car-repairing-book-course-basic.html", MORE_APPS, STORE,
                Intent.ACTION_CHOOSER, Intent.ACTION_MAIN};
        for (int i = 0; i < expected.length; i++) {
            // Each item is clicked with the drawer open, and the drawer must be closed after the
            // item acts.
            toggle.get(0).performClick();
            assertTrue(main.drawerLayout.isOpen());
            main.navigationView.getChildAt(i).performClick();
            Intent intent = next(main);
            assertEquals(expected[i], i < 3 ? intent.getDataString() : intent.getAction());
            assertFalse(main.drawerLayout.isOpen());
        }
    }

    @Test
    public void offlineShowsRetryDialogThatRecreatesTheMenu() {
        NetworkInfo network = goOffline();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Offline, the menu is not built, so drawerLayout stays null.
        assertNull(controller.get().drawerLayout);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The dialog must not be cancellable.
        assertFalse(shadowOf(dialog).isCancelable());
        // The network is restored before retry; the menu is rebuilt once the looper idles.
        shadowOf(controller.get().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(network);
        dialog.findViewById(R.id.try_again).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(controller.get().drawerLayout);
    }

    @Test
    public void backOnMenuAsksBeforeLeaving() {
        MainActivity main = start(MainActivity.class, null);
        // Back shows an alert: positive goes to the home screen, negative to the store page.
        main.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Intent home = next(main);
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
        main.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        assertEquals(STORE, next(main).getDataString());
    }

    @Test
    public void pdfScreenShowsChapterBannerAndHandleOrAnError() {
        PdfActivity pdf = start(PdfActivity.class, new Intent().putExtra("links", "3.pdf"));
        // The first child of pdfView shows the name and page count; the second shows the page
        // indicator.
        assertEquals("3.pdf\n1 página", ((TextView) pdf.pdfView.getChildAt(0)).getText().toString());
        assertEquals("1 / 1", ((TextView) pdf.pdfView.getChildAt(1)).getText().toString());
        assertEquals("Anuncio 320x50", pdf.adView.getText().toString());

        // A chapter file that doesn't exist shows error text instead.
        PdfActivity missing = start(PdfActivity.class, new Intent().putExtra("links", "99.pdf"));
        assertTrue(((TextView) missing.pdfView.getChildAt(0)).getText().toString().startsWith("Error"));
    }

    @Test
    public void backOnPdfShowsTheAdOnceThenReturnsToTheMenu() {
        PdfActivity pdf = start(PdfActivity.class, new Intent().putExtra("links", "1.pdf"));
        // The interstitial is ready on start. After back, dismissing it must finish the screen
        // without starting another and must clear the field.
        assertNotNull(pdf.interstitialAd);
        pdf.onBackPressed();
        dismissAd();
        assertNull(next(pdf));
        assertTrue(pdf.isFinishing());
        assertNull(pdf.interstitialAd);

        // Offline, back finishes at once, with no ad to dismiss.
        goOffline();
        PdfActivity offline = start(PdfActivity.class, new Intent().putExtra("links", "1.pdf"));
        offline.onBackPressed();
        assertNull(next(offline));
        assertTrue(offline.isFinishing());
    }
}
