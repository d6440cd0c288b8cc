/*
 * Main menu screen that first checks network connectivity and builds its whole interface only when
 * the device is online. When online, it sets up a toolbar-driven navigation drawer and twelve
 * buttons. Each button opens PdfActivity with one asset filename from pdfFiles, passed as the
 * "links" extra. Two more buttons and the drawer items open store pages, a share chooser or the
 * home screen. When offline, it shows only a retry dialog that recreates the activity, which runs
 * the connectivity check again. Pressing back shows a dialog that offers to leave to the home
 * screen or to rate the app.
 */
package com.zennozo.rico_de_Babilonia;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertController;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;

public class MainActivity extends AppCompatActivity {

    /**
     * These view fields, the buttons and pdfFiles are filled only in the online branch of
     * onCreate; offline they stay null (pdfFiles stays all null).
     */
    public DrawerLayout drawerLayout;
    public NavigationView navigationView;
    public ActionBarDrawerToggle drawerToggle;

    /**
     * button1 to button12 map by position to pdfFiles[0] to pdfFiles[11]; rateButton and
     * moreAppsButton open store pages instead of PDFs.
     */
    public Button button1,
            button2,
            button3,
            button4,
            button5,
            button6,
            button7,
            button8,
            button9,
            button10,
            button11,
            button12,
            rateButton,
            moreAppsButton;

    /**
     * Holds asset filenames that PdfActivity opens; index i belongs to button i+1. Listeners read
     * the array at click time, so changing an entry changes what that button opens.
     */
    public String[] pdfFiles = new String[12];

    @Override
    public final void onBackPressed() {
        // The builder's parameter object is written directly; this has the same effect as calling
        // the builder's title, cancelable and button setters.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        AlertController.AlertParams alert = builder.P;
        alert.mTitle = "¿Quieres salir?";
        // Cancelable, so pressing back again or touching outside just dismisses the dialog and the
        // user stays on this screen.
        alert.mCancelable = true;

        DialogInterface.OnClickListener onExit = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Starting the home intent sends the user to the launcher; this activity is not
                // finished, only moved to the background.
                Intent home_intent = new Intent(Intent.ACTION_MAIN);
                home_intent.addCategory(Intent.CATEGORY_HOME);
                home_intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(home_intent);
            }
        };

        alert.mPositiveButtonText = "Salida :(";
        alert.mPositiveButtonListener = onExit;

        // The negative button slot is used for rating; either button click also dismisses the
        // dialog.
        DialogInterface.OnClickListener onRate = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Opens this app's own store listing; the same target is used by rateButton and
                // the rate_us drawer item.
                Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=com.zennozo.rico_de_Babilonia");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        };

        alert.mNegativeButtonText = "Puntúa esta aplicación :)";
        alert.mNegativeButtonListener = onRate;

        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call below, or those lookups return null.
        setContentView(R.layout.activity_main);

        ConnectivityManager cm = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when no network is active, which the null check below
        // covers.
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();

        // All three conditions must hold; for example, a network that exists but is not yet
        // connected yields false and leads to the retry dialog.
        boolean isConnected = activeNetwork != null &&
                activeNetwork.isConnected() && activeNetwork.isAvailable();

        if (isConnected) {
            Toolbar toolbar = findViewById(R.id.custom_toolbar);
            // The toolbar becomes the action bar before the drawer toggle is built, so the toggle
            // has a toolbar to place its icon in.
            setSupportActionBar(toolbar);

            drawerLayout = findViewById(R.id.mydrawer);
            navigationView = findViewById(R.id.cnav);

            drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar);
            // As a drawer listener, the toggle updates its icon when the drawer slides; syncState
            // then matches the icon to the drawer's current open or closed state.
            drawerLayout.addDrawerListener(drawerToggle);

            drawerToggle.syncState();

            // Button k gets the file "k.pdf", for example button10 reads pdfFiles[9], which is
            // "10.pdf".
            pdfFiles[0] = "1.pdf";
            pdfFiles[1] = "2.pdf";
            pdfFiles[2] = "3.pdf";
            pdfFiles[3] = "4.pdf";
            pdfFiles[4] = "5.pdf";
            pdfFiles[5] = "6.pdf";
            pdfFiles[6] = "7.pdf";
            pdfFiles[7] = "8.pdf";
            pdfFiles[8] = "9.pdf";
            pdfFiles[9] = "10.pdf";
            pdfFiles[10] = "11.pdf";
            pdfFiles[11] = "12.pdf";

            // These IDs must exist in activity_main; a missing one gives null here, and the
            // setOnClickListener call below would then throw.
            button1 = findViewById(R.id.b1);
            button2 = findViewById(R.id.b2);
            button3 = findViewById(R.id.b3);
            button4 = findViewById(R.id.b4);
            button5 = findViewById(R.id.b5);
            button6 = findViewById(R.id.b6);
            button7 = findViewById(R.id.b7);
            button8 = findViewById(R.id.b8);
            button9 = findViewById(R.id.b9);
            button10 = findViewById(R.id.b10);
            button11 = findViewById(R.id.b11);
            button12 = findViewById(R.id.b12);

            rateButton = findViewById(R.id.b28);
            moreAppsButton = findViewById(R.id.b29);

            // Each button listener differs only in the pdfFiles index it reads; each click starts
            // a new PdfActivity on top of this screen.
            button1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(MainActivity.this, PdfActivity.class);
                    // The "links" key must match the key PdfActivity reads with getStringExtra, or
                    // it receives null as the file name.
                    intent.putExtra("links", pdfFiles[0]);

                    startActivity(intent);
                }
            });

            button2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(MainActivity.this, PdfActivity.class);
                    intent.putExtra("links", pdfFiles[1]);

                    startActivity(intent);
                }
            });

            button3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(MainActivity.this, PdfActivity.class);
                    intent.putExtra("links", pdfFiles[2]);

                    startActivity(intent);
                }
            });

            button4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(MainActivity.this, PdfActivity.class);
                    intent.putExtra("links", pdfFiles[3]);

                    startActivity(intent);
                }
            });

            button5.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(MainActivity.this, PdfActivity.class);
                    intent.putExtra("links", pdfFiles[4]);

                    startActivity(intent);
                }
            });

            button6.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(MainActivity.this, PdfActivity.class);
                    intent.putExtra("links", pdfFiles[5]);

                    startActivity(intent);
                }
            });

            button7.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(MainActivity.this, PdfActivity.class);
                    intent.putExtra("links", pdfFiles[6]);

                    startActivity(intent);
                }
            });

            button8.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(MainActivity.this, PdfActivity.class);
                    intent.putExtra("links", pdfFiles[7]);

                    startActivity(intent);
                }
            });

            button9.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(MainActivity.this, PdfActivity.class);
                    intent.putExtra("links", pdfFiles[8]);

                    startActivity(intent);
                }
            });

            button10.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(MainActivity.this, PdfActivity.class);
                    intent.putExtra("links", pdfFiles[9]);

                    startActivity(intent);
                }
            });

            button11.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(MainActivity.this, PdfActivity.class);
                    intent.putExtra("links", pdfFiles[10]);

                    startActivity(intent);
                }
            });

            button12.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(MainActivity.this, PdfActivity.class);
                    intent.putExtra("links", pdfFiles[11]);

                    startActivity(intent);
                }
            });

            rateButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=com.zennozo.rico_de_Babilonia");
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);

                    startActivity(intent);
                }
            });

            moreAppsButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens the publisher's developer page on the store; the more_apps drawer item
                    // uses the same target.
                    Uri uri = Uri.parse("https://play.google.com/store/apps/developer?id=Example+Publisher");
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);

                    startActivity(intent);
                }
            });

            // The item checks are independent ifs, not else-if; an item ID that matches none of
            // them only closes the drawer.
            navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
                @Override
                public void onNavigationItemSelected(MenuItem menuItem) {
                    if (menuItem.getItemId() == R.id.privacy_policy) {
                        // The privacy_policy item opens an external web page in whatever app
                        // handles ACTION_VIEW for it.
                        Uri uri = Uri.parse("http://apps-blog.example/2018/09/learn-car-repairing-book-course-basic.html");
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(intent);
                    }

                    if (menuItem.getItemId() == R.id.more_apps) {
                        Uri uri = Uri.parse("https://play.google.com/store/apps/developer?id=Example+Publisher");
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(intent);
                    }

                    if (menuItem.getItemId() == R.id.rate_us) {
                        Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=com.zennozo.rico_de_Babilonia");
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(intent);
                    }

                    if (menuItem.getItemId() == R.id.share_now) {
                        // The share sheet sends plain text with the store link, plus a subject for
                        // apps that use one; createChooser makes the system show the app picker
                        // each time.
                        Intent share_intent = new Intent(Intent.ACTION_SEND);
                        share_intent.setType("text/plain");
                        share_intent.putExtra(Intent.EXTRA_TEXT,
                                "Descubre esta maravillosa aplicación https://play.google.com/store/apps/details?id=com.zennozo.rico_de_Babilonia");
                        share_intent.putExtra(Intent.EXTRA_SUBJECT, "El hombre más rico de Babilonia");
                        startActivity(Intent.createChooser(share_intent, "Share Using"));
                    }

                    if (menuItem.getItemId() == R.id.exit) {
                        // Same home-screen step as the exit button in the back-press dialog; the
                        // activity stays alive in the background.
                        Intent home_intent = new Intent(Intent.ACTION_MAIN);
                        home_intent.addCategory(Intent.CATEGORY_HOME);
                        home_intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(home_intent);
                    }

                    // Runs after every selection, including unmatched ones, so the drawer closes
                    // even while the launched activity opens.
                    drawerLayout.closeDrawers();
                }
            });
        } else {
            // No connection: show a non-cancelable dialog that retries by recreating the activity
            Dialog dialog = new Dialog(this);
            // The layout must contain the try_again button looked up below.
            dialog.setContentView(R.layout.aert_dialog);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            // The window is sized to its content rather than the default dialog width.
            dialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
            // Color 0 is fully transparent, so only the layout's own background is drawn and no
            // default dialog frame shows around it.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            dialog.getWindow().getAttributes().windowAnimations = android.R.style.Animation_Dialog;

            // Looked up on the dialog, not the activity, because the button lives in the dialog's
            // layout.
            Button tryAgain = dialog.findViewById(R.id.try_again);

            tryAgain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog is dismissed before recreate so its window is not left attached
                    // to the activity that is being destroyed.
                    dialog.dismiss();
                    MainActivity.this.recreate();
                }
            });

            dialog.show();
        }
    }
}
