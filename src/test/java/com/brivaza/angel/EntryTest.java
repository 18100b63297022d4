/*
 * Checks the launch gate and the permission wizard. EntryActivity always finishes and hands off to
 * one next screen, chosen by the first missing grant in this order: overlay permission,
 * accessibility settings, then runtime permissions through WizardActivity. The wizard requests
 * only the permissions still missing. It moves on to SplashActivity only when a result arrives
 * with all of them granted.
 */
package com.brivaza.angel;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;

import com.brivaza.LocalHost;
import com.brivaza.wizard.WizardActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSettings;

@RunWith(RobolectricTestRunner.class)
public class EntryTest {

    /**
     * Builds and sets up the entry screen, checks that it finished, and returns the intent it
     * started.
     */
    private static Intent entry() {
        Activity a = Robolectric.buildActivity(EntryActivity.class).setup().get();
        assertTrue(a.isFinishing());
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void launchGateSendsToTheFirstMissingGrant() throws Exception {
        Intent next = entry();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, next.getAction());
        assertEquals("package:com.brivaza", next.getDataString());

        ShadowSettings.setCanDrawOverlays(true);
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, entry().getAction());

        // With everything granted except the camera, the gate sends to the wizard.
        LocalHost.grantAll();
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        assertEquals(WizardActivity.class.getName(), entry().getComponent().getClassName());
    }

    @Test
    public void wizardAsksForTheMissingAndGoesOnOnceAllAreGranted() throws Exception {
        LocalHost.grantAll();
        String[] missing = {Manifest.permission.CAMERA, Manifest.permission.CALL_PHONE};
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(missing);
        Activity wizard = Robolectric.buildActivity(WizardActivity.class).setup().get();
        ShadowActivity.PermissionsRequest asked = shadowOf(wizard).getLastRequestedPermission();
        assertArrayEquals(missing, asked.requestedPermissions);
        shadowOf(wizard).getNextStartedActivity(); // the platform's permission dialog

        int[] denied = {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED};
        // A denied result leaves the wizard open and starts nothing.
        wizard.onRequestPermissionsResult(asked.requestCode, missing, denied);
        assertNull(shadowOf(wizard).getNextStartedActivity());
        assertFalse(wizard.isFinishing());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(missing);
        // new int[2] holds two zeros, PERMISSION_GRANTED, matching the permissions the shadow now
        // grants.
        wizard.onRequestPermissionsResult(asked.requestCode, missing, new int[2]);
        assertEquals(SplashActivity.class.getName(), shadowOf(wizard).getNextStartedActivity().getComponent().getClassName());
        assertTrue(wizard.isFinishing());
    }
}
