/*
 * Listens to accessibility window events and starts the FWS service, with a "gmap_launched" extra,
 * when an event comes from the Google Maps package. onServiceConnected publishes the running
 * instance in a static field and onDestroy clears it, so getInstance returns a usable service only
 * while connected. Callers holding that instance can switch the event mask through
 * enableFullMonitoring, which delegates to configureEventTypes. The static fwsStarted flag is only
 * read here; while it is true, Maps events return early.
 */
package com.brivaza.angel;

import android.accessibilityservice.AccessibilityService;
import android.accessibilityservice.AccessibilityServiceInfo;
import android.content.ComponentName;
import android.content.Intent;
import android.util.Log;
import android.view.accessibility.AccessibilityEvent;

import com.crashlytics.android.Crashlytics;

public class AppDetectionService extends AccessibilityService {

    private static AppDetectionService instance;
    private static final String LOG_TAG = AppDetectionService.class.getName();
    /**
     * Volatile so that a write made on another thread is seen by the next event check.
     */
    public static volatile boolean fwsStarted = false;

    public AppDetectionService() {
    }

    public static AppDetectionService getInstance() {
        return AppDetectionService.instance;
    }

    /**
     * Full access adds content-change events and batches delivery to at most one event per 500 ms;
     * otherwise only window-state changes arrive, with no delay. When getServiceInfo gives null,
     * nothing is changed.
     */
    private void configureEventTypes(boolean fullAccess) {
        try {
            AccessibilityServiceInfo info = this.getServiceInfo();
            if (info != null) {
                if (fullAccess) {
                    info.eventTypes = AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED |
                            AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED;
                    info.notificationTimeout = 500;
                }
                else
                {
                    info.eventTypes = AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED;
                    info.notificationTimeout = 0L;
                }

                // Edits to the info object take effect only once it is passed back here.
                this.setServiceInfo(info);
            }
        } catch (Exception e) {
            Crashlytics.logException(e);
        }
    }

    @Override
    public void onAccessibilityEvent(AccessibilityEvent event) {

        try {
            // An event with a null package name throws here; the outer catch logs it so the
            // service keeps running.
            if (event.getPackageName().equals("com.google.android.apps.maps")){
                //Start the foreground service when Google Maps is detected
                if (AppDetectionService.fwsStarted) {
                    return; //Already started
                }

                ComponentName cName = new ComponentName(event.getPackageName().toString(), event.getClassName().toString());

                try {
                    Intent intent = new Intent(this, FWS.class);
                    // The extra tells FWS that the start came from detecting Maps.
                    intent.putExtra("gmap_launched", true);
                    this.startService(intent);
                }
                catch (Exception e) {
                    Crashlytics.logException(e);
                }

            }
        } catch (Exception e) {
            Crashlytics.logException(e);
        }
    }

    @Override
    public void onInterrupt() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared so getInstance stops handing out a destroyed service.
        AppDetectionService.instance = null;
    }

    @Override
    protected void onServiceConnected() {
        Log.d(LOG_TAG, "onServiceConnected");
        super.onServiceConnected();
        AppDetectionService.instance = this;

    }

    public void enableFullMonitoring(boolean enable) {
        configureEventTypes(enable);

    }
}
