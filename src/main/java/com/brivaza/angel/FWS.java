/*
 * Builds one floating window holding the road preview, the face camera preview, its overlay and
 * the avatar, stacked in that order, and adds it to the window manager as a small overlay in the
 * top end corner. The service goes foreground with a notification first, then hands every view to
 * the application object, which also serves as the road preview's frame listener. Tapping the
 * avatar releases the camera, opens the dashboard and stops the service, whose onDestroy takes the
 * window down.
 */
package com.brivaza.angel;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.IBinder;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.brivaza.R;
import com.brivaza.vision.driver.camera2.others.CameraSourcePreviewExtended;
import com.brivaza.vision.driver.camera2.others.GraphicOverlayExtended;
import com.brivaza.vision.road.extended.CvCameraPreview;

/**
 * Foreground service that floats the avatar over other apps, with the face camera preview and the
 * road preview below it. A tap on the avatar opens the dashboard and stops the service.
 */
public class FWS extends Service {

    /** The road preview; AKA.refreshCamera shows it while the face camera rests. */
    public static View previewView;

    private WindowManager windowManager;
    private FrameLayout window;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        AppDetectionService.fwsStarted = true;
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            getSystemService(NotificationManager.class).createNotificationChannel(
                    new NotificationChannel("fws", getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW));
            builder = new Notification.Builder(this, "fws");
        } else {
            builder = new Notification.Builder(this);
        }
        startForeground(1, builder.setSmallIcon(R.drawable.agent).setContentTitle(getString(R.string.app_name))
                .setContentText(getString(R.string.fws_running)).build());

        final AKA app = (AKA) getApplication();
        window = new FrameLayout(this);
        CvCameraPreview roadPreview = new CvCameraPreview(this);
        CameraSourcePreviewExtended driverPreview = new CameraSourcePreviewExtended(this);
        GraphicOverlayExtended driverOverlay = new GraphicOverlayExtended(this);
        AlertController avatar = new AlertController(this);
        // Sets the shared layoutMode to 1, so restoreLayout, run when the avatar's surface is
        // created, makes its frames transparent.
        avatar.setWidgetMode(true);
        // Puts the avatar's surface above other regular surface views in this window.
        avatar.setZOrderMediaOverlay(true);
        previewView = roadPreview;
        window.addView(roadPreview);
        window.addView(driverPreview);
        window.addView(driverOverlay);
        window.addView(avatar);
        avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                app.releaseCamera();
                app.hidePreview();
                // NEW_TASK is required to start an activity from a Service context.
                startActivity(new Intent(FWS.this, DSH.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                stopSelf();
            }
        });

        // 160 dp in pixels, e.g. 320 on a screen of density 2.0.
        int size = (int) (160 * getResources().getDisplayMetrics().density);
        // NOT_FOCUSABLE leaves key input to the app underneath; TYPE_APPLICATION_OVERLAY needs the
        // draw-over-apps permission.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(size, size,
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.TOP | Gravity.END;
        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        windowManager.addView(window, params);

        roadPreview.setCvCameraViewListener(app);
        app.attachRoadView(this, avatar, window, driverPreview, driverOverlay, roadPreview);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Without this the overlay window would stay on screen after the service ends.
        windowManager.removeView(window);
        AppDetectionService.fwsStarted = false;
    }
}
