/*
 * Launches the dashboard and finishes at once, so Back from the dashboard doesn't return here.
 */
package com.brivaza.angel;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Start screen once every permission is granted: opens the dashboard and finishes.
 */
public class SplashActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(new Intent(this, DSH.class));
        finish();
    }
}
