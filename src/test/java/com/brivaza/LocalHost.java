/*
 * Stands in for the host and the user around the app in Robolectric tests. SignedInApp signs a
 * local user in before the app's own onCreate, Places answers geocoder lookups from a shared list,
 * and grantAll grants what Settings would. follow and texts walk through the screens and read
 * them, and clearBrain resets the static brain that BrainService keeps between tests. StartApp and
 * StartTest call grantAll before follow.
 */
package com.brivaza;

import static org.robolectric.Shadows.shadowOf;

import android.accessibilityservice.AccessibilityServiceInfo;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.location.Address;
import android.location.Geocoder;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityManager;
import android.widget.TextView;

import com.brivaza.angel.AKA;
import com.brivaza.angel.AppDetectionService;
import com.brivaza.angel.BrainService;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.util.ReflectionHelpers;

/**
 * The host's and the user's part, for the start launcher and the tests: the local user signed in
 * before the app starts (as a sign-in screen outside the app would have left it), what a user
 * grants in Settings, and following the screens the app starts.
 */
public final class LocalHost {

    /** The app as the host starts it, with the local user already signed in. */
    public static class SignedInApp extends AKA {
        @Override
        public void onCreate() {
            // The user must be set before super.onCreate, so the app's startup already sees
            // someone signed in.
            FirebaseAuth.setCurrentUser(new FirebaseUser("local-driver", "driver@localhost", "Ann Lee", null));
            super.onCreate();
        }
    }

    /** The geocoder as the platform's would answer: every lookup gives the addresses in found. */
    @Implements(Geocoder.class)
    public static class Places {
        /**
         * The list is static and returned as it is, not copied, so entries a test adds stay for
         * later tests until someone clears them.
         */
        public static List<Address> found = new ArrayList<>();

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int max) {
            // The coordinates and max are ignored, so every lookup gets the whole list.
            return found;
        }
    }

    /** Waits for a brain that an earlier test is still building, then clears it. */
    public static void clearBrain() throws InterruptedException {
        // Threads are matched by a suffix of their class name. Joining them first keeps a build
        // started by an earlier test from setting brainEngine after it is cleared below.
        for (Thread t : Thread.getAllStackTraces().keySet())
            if (t.getClass().getName().endsWith("BrainInitThread")) t.join();
        ReflectionHelpers.setStaticField(BrainService.class, "brainEngine", null);
    }

    /** Runtime permissions, the overlay permission and the accessibility service, as in Settings. */
    public static void grantAll() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String[] requested = app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
        shadowOf(app).grantPermissions(requested);
        ShadowSettings.setCanDrawOverlays(true);
        ResolveInfo resolve = new ResolveInfo();
        resolve.serviceInfo = new ServiceInfo();
        resolve.serviceInfo.packageName = app.getPackageName();
        resolve.serviceInfo.name = AppDetectionService.class.getName();
        AccessibilityServiceInfo info = new AccessibilityServiceInfo();
        // The resolve info is set by reflection, and its service info names AppDetectionService in
        // this package as an enabled accessibility service.
        ReflectionHelpers.setField(info, "mResolveInfo", resolve);
        AccessibilityManager am = (AccessibilityManager) app.getSystemService(Context.ACCESSIBILITY_SERVICE);
        shadowOf(am).setEnabledAccessibilityServiceList(Collections.singletonList(info));
    }

    /** Starts the activity, then each activity of this app that it starts, and returns the last. */
    public static Activity follow(Class<? extends Activity> first) throws Exception {
        Activity activity = Robolectric.buildActivity(first).setup().get();
        Intent next;
        // The loop ends when no activity was started, or when the intent names no component, such
        // as an implicit intent, which cannot be built here.
        while ((next = shadowOf(activity).getNextStartedActivity()) != null && next.getComponent() != null) {
            // asSubclass throws ClassCastException if the started component is not an Activity.
            Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            activity = Robolectric.buildActivity(cls, next).setup().get();
        }
        return activity;
    }

    /** The texts a screen shows, one per visible TextView, in layout order. */
    public static String texts(View view) {
        StringBuilder out = new StringBuilder();
        // A view that is not VISIBLE hides its whole subtree, so its children are not visited.
        if (view.getVisibility() != View.VISIBLE) return "";
        // Empty text views add nothing, so the output never has blank lines.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0)
            out.append(((TextView) view).getText()).append('\n');
        // Children are visited depth-first, in child order, after the group's own text.
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                out.append(texts(((ViewGroup) view).getChildAt(i)));
        return out.toString();
    }

    private LocalHost() {
    }
}
