/*
 * Runs a full-screen driver screen that shows the camera preview with a face overlay, the current
 * speed and a speed-limit sign, and offers buttons to other screens. onCreate binds the views and
 * asks the application object to start camera capture. onStart registers this activity for
 * speed-limit and point callbacks, and onDestroy removes them. onResume hands the preview, overlay
 * and six listener objects to the application, while onPause and onDestroy release the camera.
 * onSpeedLimit picks the sign style from stored preferences and shows either a spinner or the
 * given limit.
 */
package com.brivaza.vision.driver.camera2;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.Image;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.brivaza.R;
import com.brivaza.angel.AKA;
import com.brivaza.angel.DSH;
import com.brivaza.angel.STX;
import com.brivaza.angel.SpeedLimitCallback;
import com.brivaza.angel.PointCallback;
import com.brivaza.vision.driver.camera2.others.CameraSourcePreviewExtended;
import com.brivaza.vision.driver.camera2.others.GraphicOverlayExtended;
import com.brivaza.vision.driver.camera2.others.CameraCallbacks;
import com.brivaza.vision.driver.camera2.others.DriverStateListener;
import com.brivaza.vision.driver.camera2.others.DriverFrameListener;
import com.brivaza.vision.driver.camera2.others.DriverSpeedListener;
import com.brivaza.vision.driver.camera2.others.LegacyCameraCallbacks;
import com.brivaza.vision.road.extended.RPA;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * An activity to illustrate face detection.
 */
public class DPA extends AppCompatActivity
        implements SpeedLimitCallback, PointCallback {
    /**
     * Fully qualified class name, used as the log tag by the camera callbacks below.
     */
    private static final String TAG = DPA.class.getName();

    /**
     * Set in onPause and never cleared, so after the first pause every later onResume calls
     * app.isPortrait() before reattaching listeners.
     */
    private boolean paused = false;

    /**
     * Filled in onCreate after setContentView; onSpeedLimit and onPoint dereference them without
     * null checks, so neither may run before those lookups.
     */
    private TextView usSpeedLimit, speedText, internationalSpeedLimit, usSignLabelBottom, speedUnits, usSignLabelTop;

    private LinearLayout usSpeedSign, internationalSpeedSign;

    /**
     * Assigned in onCreate and reassigned at the top of every onSpeedLimit call, so it always
     * reflects the current defaults.
     */
    private SharedPreferences preferences;

    private FloatingActionButton settingsButton;

    private FloatingActionButton backButton;

    private FloatingActionButton switchViewButton;

    private ProgressBar usProgress, internationalProgress;

    /**
     * The preview and overlay are passed to the application on every onResume so camera frames can
     * be drawn here.
     */
    private CameraSourcePreviewExtended cameraPreview;
    private GraphicOverlayExtended faceOverlay;
    /**
     * Application object cast to AKA in onCreate; it owns the camera and the callback lists this
     * screen subscribes to.
     */
    private AKA app;

    @Override
    public void onPoint(double latitude, double longitude, double speed) {
        // Casting truncates, so 57.9 shows as "57". The unit label comes from onSpeedLimit, not from
        // this value.
        speedText.setText(""+ (int) speed);
    }

    /**
     * Initializes the UI and starts the camera capture.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Casting getApplication() to AKA throws ClassCastException unless the running application
        // object is an AKA.
        app = (AKA) getApplication();
        // Clears the static road-view flag; the instance flag driverViewActive on the app is set
        // to true further down, after capture starts.
        AKA.roadViewActive = false;

        // Make the Android Status Bar invisible
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Must precede every findViewById below; before it, the lookups return null.
        setContentView(R.layout.dpa_layout_extended);

        internationalSpeedSign = findViewById(R.id.speedlimitsign_international);

        LinearLayout usSpeedBoard = findViewById(R.id.speedlimitsign_board_international);

        internationalProgress = findViewById(R.id.progressBarCircularIndeterminate_international);

        internationalSpeedLimit = findViewById(R.id.speed_limit_international);

        usSpeedSign = findViewById(R.id.speedlimitsign_us);

        usSpeedBoard = findViewById(R.id.speedlimitsign_board_international);

        usProgress = findViewById(R.id.progressBarCircularIndeterminate_us);

        usSpeedLimit = findViewById(R.id.speed_limit_us);

        usSignLabelTop = findViewById(R.id.speedlimitsign_label1_us);

        usSignLabelBottom = findViewById(R.id.speedlimitsign_label2_us);



        speedText = findViewById(R.id.current_speed);

        speedUnits = findViewById(R.id.speed_units);

        Context context = getApplicationContext();

        // Keeps the display awake for as long as this window is visible.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        switchViewButton = findViewById(R.id.switch_view_button);

        // Instantiate preview for local camera images
        cameraPreview = findViewById(R.id.preview);

        // Instantiate overlay layer for Processors
        faceOverlay = findViewById(R.id.faceOverlay);

        //  display view on the overlay indicating that camera is focused

        ImageView iv = findViewById(R.id.ivAutoFocus);

        backButton = findViewById(R.id.back_button);
        // Opens DSH with DRIVER_VIEW set to true, then finishes this activity, which runs
        // onDestroy and releases the camera.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DPA.this, DSH.class);
                intent.putExtra("DRIVER_VIEW", true);
                startActivity(intent);
                finish();
            }
        });

        // Opens RPA with DRIVER_VIEW set to false and finishes, so only one of the two camera
        // screens stays alive.
        switchViewButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // switch to RPA
                Intent intent = new Intent(DPA.this, RPA.class);
                intent.putExtra("DRIVER_VIEW", false);
                startActivity(intent);
                finish();

            }
        });

        settingsButton = findViewById(R.id.settings_button);
        // Opens STX without finishing; this activity goes through onPause, which releases the
        // camera, and onResume reattaches the listeners on return.
        settingsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DPA.this, STX.class);
                startActivity(intent);
            }
        });

        // Capture starts once per creation; the preview, overlay and listeners are only attached
        // later in onResume.
        app.startCameraCapture();

        // set properties
        app.driverViewActive = true;

        preferences = PreferenceManager.getDefaultSharedPreferences(this.getApplicationContext());

        // Passing null shows the progress spinner in whichever sign is selected until a real limit
        // arrives through the callback.
        onSpeedLimit(null);
    }

    /**
     * Stops the camera.
     */
    @Override
    protected void onDestroy() {
        // Undoes the registrations made in onStart and releases the camera, which also runs after
        // onPause has already released it.
        super.onDestroy();
        app.removeSpeedLimitCallback(this);
        app.removePointCallback(this);
        app.releaseCamera();
    }

    @Override
    protected void onPause() {
        super.onPause();
        paused = true;
        // Releases the camera whenever the activity leaves the foreground; onResume attaches
        // everything again.
        app.releaseCamera();
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (paused) {
            app.isPortrait();
        }

        // The road listeners share the driver listeners' interface types; all six, plus the
        // preview and overlay, are reattached on each resume.
        app.attachCameraListeners(
                cameraPreview, faceOverlay,
                driverFrameListener, driverSpeedListener, driverStateListener,
                roadFrameListener, roadSpeedListener, roadStateListener);
        // Resets the sign to its waiting state, so a limit shown before the pause is hidden until
        // a new one arrives.
        onSpeedLimit(null);
    }

    @Override
    public void onStart() {
        // Paired with the remove calls in onDestroy.
        super.onStart();
        // Registers for speed-limit and position updates, delivered to onSpeedLimit and onPoint.
        app.addSpeedLimitCallback(this);
        app.addPointCallback(this);
    }

    /**
     * Rereads preferences on each call, so a choice changed in STX applies on the next call. The
     * three flags are checked in the order US, Canada, international, and each true one overwrites
     * visibility and units; with US and international both true, the international sign and km/h
     * end up shown.
     */
    @Override
    public void onSpeedLimit(String speedLimit) {
        preferences = PreferenceManager.getDefaultSharedPreferences(this.getApplicationContext());

        // contains checks only whether a key was ever stored, not its value; if no key exists, the
        // international sign in km/h is the default. If keys exist but all are false, none of the
        // blocks below runs and the screen is left unchanged.
        if ((!preferences.contains("speed_sign_united_states") && (!preferences.contains("speed_sign_canada")) && (!preferences.contains("speed_sign_international"))))
        {
            usSpeedSign.setVisibility(View.GONE);
            internationalSpeedSign.setVisibility(View.VISIBLE);

            if (speedLimit!=null) {


                internationalProgress.setVisibility(View.GONE);
                internationalSpeedLimit.setVisibility(View.VISIBLE);
                // setTextSize with a bare float uses scaled-pixel units, so this is 50sp.
                internationalSpeedLimit.setTextSize(50);
                internationalSpeedLimit.setTextColor(Color.BLACK);

                internationalSpeedLimit.setText(speedLimit);
            }
            else
            {
                internationalProgress.setVisibility(View.VISIBLE);
                internationalSpeedLimit.setVisibility(View.GONE);
            }

            speedUnits.setText("km/h");

        }
        else {

            // toggle between US and international speed sign based on prefs
            if (preferences.getBoolean("speed_sign_united_states", false)) {
                internationalSpeedSign.setVisibility(View.GONE);
                usSpeedSign.setVisibility(View.VISIBLE);
                usSignLabelTop.setVisibility(View.VISIBLE);
                // The US style shows two labels around the number and reports units as mph.
                usSignLabelTop.setText("SPEED");
                usSignLabelBottom.setVisibility(View.VISIBLE);
                usSignLabelBottom.setText("LIMIT");

                if (speedLimit!=null) {
                    usProgress.setVisibility(View.GONE);
                    usSpeedLimit.setVisibility(View.VISIBLE);
                    usSpeedLimit.setText(speedLimit);
                }
                else
                {
                    usProgress.setVisibility(View.VISIBLE);
                    usSpeedLimit.setVisibility(View.GONE);
                }

                speedUnits.setText("mph");

            }

            // The Canadian style reuses the US sign views, with a single smaller top label and the
            // bottom label hidden, in km/h.
            if (preferences.getBoolean("speed_sign_canada", false)) {
                internationalSpeedSign.setVisibility(View.GONE);
                usSpeedSign.setVisibility(View.VISIBLE);
                usSignLabelTop.setText("MAXIMUM");
                usSignLabelTop.setTextSize(12);
                usSignLabelTop.setVisibility(View.VISIBLE);
                usSignLabelBottom.setVisibility(View.GONE);

                if (speedLimit!=null) {
                    usProgress.setVisibility(View.GONE);
                    usSpeedLimit.setVisibility(View.VISIBLE);
                    usSpeedLimit.setTextSize(50);

                    usSpeedLimit.setText(speedLimit);
                }
                else
                {
                    usProgress.setVisibility(View.VISIBLE);
                    usSpeedLimit.setVisibility(View.GONE);
                }

                speedUnits.setText("km/h");

            }

            // Same rendering as the no-preference default above.
            if (preferences.getBoolean("speed_sign_international", false)) {
                usSpeedSign.setVisibility(View.GONE);
                internationalSpeedSign.setVisibility(View.VISIBLE);

                if (speedLimit!=null) {


                    internationalProgress.setVisibility(View.GONE);
                    internationalSpeedLimit.setVisibility(View.VISIBLE);
                    internationalSpeedLimit.setTextSize(50);
                    internationalSpeedLimit.setTextColor(Color.BLACK);

                    internationalSpeedLimit.setText(speedLimit);
                }
                else
                {
                    internationalProgress.setVisibility(View.VISIBLE);
                    internationalSpeedLimit.setVisibility(View.GONE);
                }

                speedUnits.setText("km/h");
            }
        } }


    LegacyCameraCallbacks.ShutterCallback legacyShutterCallback =
            new LegacyCameraCallbacks.ShutterCallback() {
            };

    LegacyCameraCallbacks.PictureCallback legacyPictureCallback =
            new LegacyCameraCallbacks.PictureCallback() {
            };

    /**
     * Anonymous implementations with empty bodies compile only because these interfaces declare no
     * abstract methods. All six are handed to attachCameraListeners in onResume.
     */
    final DriverFrameListener driverFrameListener =
            new DriverFrameListener() {
            };

    final DriverSpeedListener driverSpeedListener =
            new DriverSpeedListener() {
            };

    final DriverStateListener driverStateListener =
            new DriverStateListener() {
            };

    final DriverFrameListener roadFrameListener =
            new DriverFrameListener() {
            };

    final DriverSpeedListener roadSpeedListener =
            new DriverSpeedListener() {
            };

    final DriverStateListener roadStateListener =
            new DriverStateListener() {
            };

    /**
     * Logs only; no other work is done on the shutter event.
     */
    CameraCallbacks.ShutterCallback shutterCallback =
            new CameraCallbacks.ShutterCallback() {
                @Override
                public void onShutter() {
                    Log.d(TAG, "driver camera :: Shutter Callback for CAMERA2");
                }

            };

    CameraCallbacks.PictureCallback pictureCallback =
            new CameraCallbacks.PictureCallback() {

                // Copies the first plane's bytes, decodes them with BitmapFactory and writes the
                // result to external storage as JPEG at quality 95. If the bytes cannot be
                // decoded, decodeByteArray returns null and the NullPointerException from compress
                // is caught and printed.
                @Override
                public void onPictureTaken(Image image) {
                    Log.d(TAG, "driver camera :: Taken picture is here!");

                    DPA.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                        }
                    });

                    ByteBuffer buffer = image.getPlanes()[0].getBuffer();
                    byte[] bytes = new byte[buffer.capacity()];
                    buffer.get(bytes);

                    Bitmap localBitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, null);
                    FileOutputStream localFileOutputStream = null;
                    File sd = new File(Environment.getExternalStorageDirectory(), "/camera2_picture.png");

                    try {
                        localFileOutputStream = new FileOutputStream(sd);
                        localBitmap.compress(Bitmap.CompressFormat.JPEG, 95, localFileOutputStream);

                    } catch (Exception localException) {
                        localException.printStackTrace();
                    } finally {
                        // Closes the stream only if it was opened; a failure while closing is
                        // printed and not rethrown.
                        if (localFileOutputStream != null) {
                            try {
                                localFileOutputStream.close();
                            } catch (IOException localIOException) {
                                localIOException.printStackTrace();
                            }
                        }
                    }
                }
            };

}
