/*
 * Shows a splash layout for about two seconds, then opens MainActivity with the language code
 * "bn". The wait runs on a separate thread so the UI thread stays free. onPause finishes the
 * activity, so the splash is not left on the back stack.
 */
package com.pellevik.breedingmanagerblri;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class SplashScreen extends AppCompatActivity {

    String lan = "bn";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);
        setTitle(" ");


        Thread thread = new Thread(){
            public void run()
            {
                try {
                    // Waits 2000 ms on this background thread before the finally block runs.
                    sleep(2000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                finally {
                    // Runs from finally, so MainActivity starts even when the sleep is
                    // interrupted, unless the user left the splash, which finished it.
                    if (!isFinishing()) {
                        Intent intent = new Intent(SplashScreen.this, MainActivity.class);
                        intent.putExtra("key", lan);
                        startActivity(intent);
                    }

                }
            }
        };
        thread.start();

    }

    /**
     * Finishes on any pause, including when MainActivity covers it, so pressing back from
     * MainActivity does not return here.
     */
    @Override
    protected void onPause() {
        super.onPause();
        finish();
    }
}
