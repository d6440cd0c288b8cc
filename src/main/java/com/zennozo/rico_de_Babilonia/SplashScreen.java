/*
 * Splash screen that shows its layout for about 2.5 seconds and then opens AdActivity.
 */
package com.zennozo.rico_de_Babilonia;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class SplashScreen extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);

        // Sleeping on a separate thread keeps the UI thread free to draw the splash layout during
        // the wait.
        Thread delayThread = new Thread() {
            @Override
            public void run() {
                try {
                    try {
                        sleep(2500);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } finally {
                    // Inside finally, so AdActivity still starts if the sleep is interrupted;
                    // SplashScreen itself is not finished and stays below it.
                    Intent intent = new Intent(SplashScreen.this, AdActivity.class);
                    startActivity(intent);
                }
            }
        };

        delayThread.start();
    }
}
