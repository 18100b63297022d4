/*
 * Decides where the app starts. On API 23 and above, a missing overlay permission sends the user
 * to the system overlay settings first. Next, if AppDetectionService is not an enabled
 * accessibility service, the accessibility settings open. Otherwise the permission wizard or the
 * splash screen follows, depending on whether every permission is granted. Every path finishes
 * this activity, so Back never returns to it.
 */
package com.brivaza.angel;

import android.accessibilityservice.AccessibilityService;
import android.accessibilityservice.AccessibilityServiceInfo;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.accessibility.AccessibilityManager;

import androidx.appcompat.app.AppCompatActivity;

import com.brivaza.wizard.PermissionsFragment;
import com.brivaza.wizard.WizardActivity;

public class EntryActivity extends AppCompatActivity {

    /**
     * True only when an enabled service matches both this app's package and the given class name;
     * FEEDBACK_ALL_MASK includes services of every feedback type.
     */
    public static boolean isAccessibilityServiceEnabled(Context context, Class<? extends AccessibilityService> service) {
        AccessibilityManager am = (AccessibilityManager) context.getSystemService(ACCESSIBILITY_SERVICE);

        for (AccessibilityServiceInfo enabledService : am.getEnabledAccessibilityServiceList(AccessibilityServiceInfo.FEEDBACK_ALL_MASK)) {
            ServiceInfo enabledServiceInfo = enabledService.getResolveInfo().serviceInfo;
            if (enabledServiceInfo.packageName.equals(context.getPackageName())
                    && enabledServiceInfo.name.equals(service.getName()))
                return true;
        }
        return false;
    }

    private void launchNextScreen() {
        // The wizard is shown whenever any permission reported by PermissionsFragment is still
        // missing.
        boolean show_welcome = !PermissionsFragment.hasAllPermissions(this);

        if (show_welcome) {
            Intent intent = new Intent(this, WizardActivity.class);
            startActivity(intent);
            finish();
        } else {
            Intent intent = new Intent(this, SplashActivity.class);
            startActivity(intent);
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Settings.canDrawOverlays exists from API 23; the return skips the accessibility check
        // until the next launch.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.canDrawOverlays(this)) {
                Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                        Uri.parse("package:" + getPackageName()));
                startActivity(intent);
                finish();
                return;
            }
        }
        if (!isAccessibilityServiceEnabled(this, AppDetectionService.class)) {
            Intent intent = new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS);
            startActivity(intent);
            finish();
        } else {
            launchNextScreen();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }
}
