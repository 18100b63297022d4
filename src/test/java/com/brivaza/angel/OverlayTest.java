/*
 * Covers what floats over other apps. The accessibility service starts the floating service when
 * the maps package comes to the front, and that service adds the avatar window. The confirmation
 * dialogs also use overlay windows. start() resets shared application state and drains earlier
 * service starts, so each getNextStartedService sees only what the test caused. The static
 * fwsStarted flag links the two services: it is set when the floating service is created and
 * cleared on destroy, so a repeated front-window event does not start the service twice.
 */
package com.brivaza.angel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accessibilityservice.AccessibilityServiceInfo;
import android.accessibilityservice.IAccessibilityServiceConnection;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityInteractionClient;

import com.brivaza.LocalHost;

import java.lang.reflect.Proxy;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

@RunWith(RobolectricTestRunner.class)
@Config(application = LocalHost.SignedInApp.class)
public class OverlayTest {
    private AKA app;

    @Before
    public void start() throws Exception {
        app = (AKA) RuntimeEnvironment.getApplication();
        // fwsStarted is static and outlives a test, so it is cleared here with the application's
        // state.
        app.resetState();
        app.clearDashboard();
        AppDetectionService.fwsStarted = false;
        // After granting, the loop below drains every service start queued so far.
        LocalHost.grantAll();
        while (shadowOf(app).getNextStartedService() != null) ;
    }

    /**
     * A window-state event for the given package, as sent when that package's window comes to the
     * front.
     */
    private static AccessibilityEvent windowOf(String packageName) {
        AccessibilityEvent event = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED);
        event.setPackageName(packageName);
        event.setClassName("MainActivity");
        return event;
    }

    /**
     * The started component's class, or null when nothing was started.
     */
    private Class<?> started(Intent intent) throws Exception {
        return intent == null ? null : Class.forName(intent.getComponent().getClassName());
    }

    @Test
    public void mapsInFrontFloatsTheAvatar() throws Exception {
        AppDetectionService detection = Robolectric.setupService(AppDetectionService.class);
        // The first package starts nothing; the maps package starts the floating service.
        detection.onAccessibilityEvent(windowOf("com.android.chrome"));
        assertNull(shadowOf(app).getNextStartedService());
        detection.onAccessibilityEvent(windowOf("com.google.android.apps.maps"));
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals(FWS.class, started(start));
        // Creating the service sets the shared flag, so the same event again starts nothing.
        ServiceController<FWS> fws = Robolectric.buildService(FWS.class, start).create();
        assertTrue(AppDetectionService.fwsStarted);
        detection.onAccessibilityEvent(windowOf("com.google.android.apps.maps"));
        assertNull(shadowOf(app).getNextStartedService());

        // The avatar is the fourth child of the last window added, which has the overlay window
        // type; the statics hold that avatar and the running service.
        ShadowWindowManagerImpl windows = Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE));
        List<View> shown = windows.getViews();
        ViewGroup window = (ViewGroup) shown.get(shown.size() - 1);
        assertEquals(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                ((WindowManager.LayoutParams) window.getLayoutParams()).type);
        View avatar = window.getChildAt(3);
        assertSame(avatar, ReflectionHelpers.getStaticField(AKA.class, "alertController"));
        assertSame(fws.get(), ReflectionHelpers.getStaticField(AKA.class, "foregroundService"));
        assertTrue(AKA.cameraEnabled);

        // Clicking the avatar opens the dashboard and the service stops itself; destroying it
        // clears the flag and removes its window.
        avatar.performClick();
        assertEquals(DSH.class, started(shadowOf(app).getNextStartedActivity()));
        assertTrue(shadowOf(fws.get()).isStoppedBySelf());
        fws.destroy();
        assertFalse(AppDetectionService.fwsStarted);
        assertFalse(windows.getViews().contains(window));

        // the accessibility system's connection, holding the service's settings
        AccessibilityServiceInfo info = new AccessibilityServiceInfo();
        // The proxy returns info for getServiceInfo and null for every other call, so the
        // service's changes are seen only through edits to that same object.
        Object connection = Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{IAccessibilityServiceConnection.class},
                (proxy, method, args) -> method.getName().equals("getServiceInfo") ? info : null);
        ReflectionHelpers.callStaticMethod(AccessibilityInteractionClient.class, "addConnection", ClassParameter.from(int.class, 31),
                ClassParameter.from(IAccessibilityServiceConnection.class, connection), ClassParameter.from(boolean.class, false));
        // Setting the service's connection id to 31 routes its info calls to the proxy registered
        // above.
        ReflectionHelpers.setField(detection, "mConnectionId", 31);
        // Full monitoring sets a 500 ms notification timeout; turning it off narrows event types
        // to window-state changes.
        detection.enableFullMonitoring(true);
        assertEquals(500, info.notificationTimeout);
        detection.enableFullMonitoring(false);
        assertEquals(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED, info.eventTypes);
    }

    /**
     * Checks that the newest dialog is showing in an overlay window, with the given title and Yes
     * and No buttons.
     */
    private static void assertOverlayDialog(String title) {
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, dialog.getWindow().getAttributes().type);
        assertEquals(title, shadowOf(dialog).getTitle().toString());
        assertEquals("Yes", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        assertEquals("No", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
    }

    @Test
    public void overlayDialogs() throws Exception {
        // The start dialog also starts the floating service.
        app.showDrivingStartDialog(80);
        assertOverlayDialog("Driving Start Detected (80%)");
        assertEquals(FWS.class, started(shadowOf(app).getNextStartedService()));
        app.showDrivingEndDialog(100);
        assertOverlayDialog("Driving End Detected (100%)");
        app.showEmergencyDialog();
        assertOverlayDialog("Abnormal Vibration Detected");
    }
}
