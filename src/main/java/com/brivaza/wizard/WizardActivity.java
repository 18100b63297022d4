/*
 * Adds the permissions page on first creation and, after every permission answer, moves to the
 * splash screen only if all the listed permissions are now granted.
 */
package com.brivaza.wizard;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.brivaza.angel.SplashActivity;

/**
 * Shows the permissions page and goes on to the splash screen once every permission is granted.
 */
public class WizardActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only on first creation; after recreation the fragment manager restores the page itself.
        if (savedInstanceState == null)
            getFragmentManager().beginTransaction().add(android.R.id.content, new PermissionsFragment()).commitNow();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The grant results are not read; the permissions are checked afresh, so any denial leaves
        // the page up for another try.
        if (PermissionsFragment.hasAllPermissions(this)) {
            startActivity(new Intent(this, SplashActivity.class));
            finish();
        }
    }
}
