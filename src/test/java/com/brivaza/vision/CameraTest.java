/*
 * Robolectric tests that drive the app's camera features end to end: the driver camera screen,
 * warnings raised from face frames, the road camera's boxes and labels, and the camera loop of the
 * FWS service. Each test reaches its screens through LocalHost.follow or Robolectric controllers.
 * Input is fed by hand as touch events, GPS fixes, fake surface callbacks, synthetic face frames
 * and NV21 road frames, and time moves forward through the main looper. Results are read from view
 * texts, started intents, text-to-speech output and private fields reached by reflection. start()
 * resets the shared application before each test.
 */
package com.brivaza.vision;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.location.Location;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import com.brivaza.LocalHost;
import com.brivaza.R;
import com.brivaza.angel.AKA;
import com.brivaza.angel.DSH;
import com.brivaza.angel.EntryActivity;
import com.brivaza.angel.FWS;
import com.brivaza.angel.STX;
import com.brivaza.trips.TripSummary;
import com.brivaza.vision.driver.camera2.DPA;
import com.brivaza.vision.road.extended.CvCameraPreview;
import com.brivaza.vision.road.extended.RPA;
import com.google.android.gms.vision.Frame;
import com.google.android.gms.vision.face.Face;
import com.google.android.gms.vision.face.FaceDetector;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.bytedeco.opencv.global.opencv_imgproc;
import org.bytedeco.opencv.opencv_core.Mat;
import org.bytedeco.opencv.opencv_core.Point;
import org.bytedeco.opencv.opencv_core.Rect;
import org.bytedeco.opencv.opencv_core.Scalar;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
@Config(application = LocalHost.SignedInApp.class)
public class CameraTest {
    private AKA app;
    /**
     * Set by the road listener in roadCamera: in is a copy of each RGBA frame as it arrived, out
     * is what app.onCameraFrame returned, and drawn() compares them.
     */
    private Mat in, out;

    @Before
    public void start() throws Exception {
        app = (AKA) RuntimeEnvironment.getApplication();
        app.resetState();
        app.clearDashboard();
        // cameraEnabled is static, so it is set again before every test instead of keeping
        // whatever an earlier test wrote.
        AKA.cameraEnabled = true;
        LocalHost.grantAll();
        // Registers camera "1" as front facing with the shadow CameraManager, which otherwise
        // lists no cameras, so code that looks for a front lens finds one.
        CameraCharacteristics front = ShadowCameraCharacteristics.newCameraCharacteristics();
        shadowOf(front).set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_FRONT);
        shadowOf((CameraManager) app.getSystemService(Context.CAMERA_SERVICE)).addCamera("1", front);
    }

    private static void tap(View view) {
        // A down then an up at (1, 1) with event time 0 goes through dispatchTouchEvent and any
        // touch listeners, unlike performClick.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
    }

    private static Class<?> next(android.app.Activity activity) throws Exception {
        // getNextStartedActivity removes the intent it returns, so each call sees only the
        // activity started since the previous call; if none was started it gives null and this
        // throws.
        return Class.forName(shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** Creates the surface of a face preview, as the window would. */
    private static void surfaceCreated(View preview) {
        // The preview's first child must be the SurfaceView. Robolectric never creates the
        // surface, so the callbacks on the shadow's fake holder are called by hand, and the idle
        // runs any main-looper work they queue.
        SurfaceView surface = (SurfaceView) ((ViewGroup) preview).getChildAt(0);
        for (SurfaceHolder.Callback callback : shadowOf(surface).getFakeSurfaceHolder().getCallbacks())
            callback.surfaceCreated(surface.getHolder());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The open camera of the app's face camera source, or null. */
    private Object device() {
        // Both fields are read by reflection, so renaming cameraSource or device breaks every
        // check of whether the camera is open.
        return ReflectionHelpers.getField(ReflectionHelpers.getField(app, "cameraSource"), "device");
    }

    private static void idle(long ms) {
        // Moves the main looper's clock ms forward and runs the tasks that fall due; idle(0) runs
        // only those already due.
        ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
    }

    private void fix(float metresPerSecond) {
        Location fix = new Location("gps");
        // A zero speed is never set, so fix(0) gives a fix with hasSpeed() false rather than a
        // speed of 0.
        if (metresPerSecond > 0) fix.setSpeed(metresPerSecond);
        app.onLocationChanged(fix);
    }

    @Test
    public void driverCameraScreen() throws Exception {
        DSH dsh = (DSH) LocalHost.follow(EntryActivity.class);
        // A tap on d_view from the dashboard must start DPA, and the same intent is then used to
        // build DPA itself.
        tap(dsh.findViewById(R.id.d_view));
        Intent open = shadowOf(dsh).getNextStartedActivity();
        assertEquals(DPA.class.getName(), open.getComponent().getClassName());
        ActivityController<DPA> controller = Robolectric.buildActivity(DPA.class, open).setup();
        DPA dpa = controller.get();
        View screen = dpa.getWindow().getDecorView();
        surfaceCreated(dpa.findViewById(R.id.preview));
        // Once the surface exists, the camera source holds an open device.
        assertNotNull(device());
        fix(10);
        assertEquals("22\nkm/h\n", LocalHost.texts(screen));
        assertEquals(View.VISIBLE, dpa.findViewById(R.id.speedlimitsign_international).getVisibility());

        // Pausing must release the camera. The preference is committed synchronously before resume
        // so the resumed screen reads it, and idle(0) runs queued main-looper work before device()
        // is checked.
        controller.pause();
        assertNull(device());
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("speed_sign_canada", true).commit();
        controller.resume();
        idle(0);
        assertNotNull(device());
        assertEquals("22\nkm/h\nMAXIMUM\n", LocalHost.texts(screen));

        // Each next(dpa) consumes one started intent, so each click is checked right after it.
        dpa.findViewById(R.id.settings_button).performClick();
        assertEquals(STX.class, next(dpa));
        dpa.findViewById(R.id.switch_view_button).performClick();
        assertEquals(RPA.class, next(dpa));
        dpa.findViewById(R.id.back_button).performClick();
        Intent back = shadowOf(dpa).getNextStartedActivity();
        assertEquals(DSH.class.getName(), back.getComponent().getClassName());
        assertTrue(back.getBooleanExtra("DRIVER_VIEW", false));
    }

    /** One camera frame carrying one face (left top x, y, size 100) to the app's face detector. */
    private void face(FaceDetector detector, View overlay, float x, float y, float eyes, float yaw, float roll, long afterMs) {
        // Idling first moves the clock afterMs before the frame arrives, so successive calls
        // measure how long a face stays in one state; eyes is given for both eyes.
        idle(afterMs);
        Frame frame = new Frame(ByteBuffer.allocate(0), 640, 480);
        frame.faces.add(new Face(1, new PointF(x, y), 100, 100, yaw, roll, eyes, eyes, new ArrayList<>()));
        detector.receiveFrame(frame);
        // Drawing the overlay onto an 8x8 bitmap runs its draw code before the test reads the
        // paint colour.
        overlay.draw(new Canvas(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)));
    }

    @Test
    public void drowsiness() throws Exception {
        DSH dsh = (DSH) LocalHost.follow(EntryActivity.class);
        surfaceCreated(dsh.findViewById(R.id.d_preview));
        // The detector and the warnings list are private fields reached by reflection, so frames
        // go straight to the detector without a camera.
        FaceDetector detector = ReflectionHelpers.getField(ReflectionHelpers.getField(app, "cameraSource"), "detector");
        View overlay = dsh.findViewById(R.id.d_overlay);
        View avatar = dsh.findViewById(R.id.asview);
        List<TripSummary> warnings = ReflectionHelpers.getField(app.tripStats, "warnings");

        face(detector, overlay, 90, 10, 0.2f, 0, 0, 0);
        Paint box = ReflectionHelpers.getField(ReflectionHelpers.getField(app, "faceTracker"), "boxPaint");
        assertEquals(Color.RED, box.getColor());
        // RIGHT | UP | ALERT
        assertEquals(2 | 4 | 64, (int) ReflectionHelpers.getField(avatar, "state"));
        // The second frame comes 2000 ms after the first and adds no warning. The third, 1 ms
        // later and 2001 ms in all, adds warning type 6. The speech is checked only after a
        // further 4000 ms.
        face(detector, overlay, 90, 10, 0.2f, 0, 0, 2000);
        assertTrue(warnings.isEmpty());
        face(detector, overlay, 90, 10, 0.2f, 0, 0, 1);
        assertEquals(6, warnings.get(0).getWarningType());
        idle(4000);
        assertEquals("Don't sleep", shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText());

        // A centred face with open eyes turns the box green. Each turn in the loop (yaw -25, then
        // roll 5) turns it red at once and adds warning type 5 after 2001 ms, and a straight face
        // between turns ends each one.
        face(detector, overlay, 60, 60, 0.9f, 0, 0, 0);
        assertEquals(Color.GREEN, box.getColor());
        for (float[] turn : new float[][] {{-25, 0}, {0, 5}}) {
            face(detector, overlay, 10, 90, 0.9f, turn[0], turn[1], 0);
            assertEquals(Color.RED, box.getColor());
            face(detector, overlay, 10, 90, 0.9f, turn[0], turn[1], 2001);
            assertEquals(5, warnings.get(warnings.size() - 1).getWarningType());
            face(detector, overlay, 60, 60, 0.9f, 0, 0, 0);
        }
        // Three warnings in all: one for closed eyes and one per turn.
        assertEquals(3, warnings.size());
        // LEFT | DOWN | ALERT | SPEAK
        assertEquals(1 | 8 | 64 | 32, (int) ReflectionHelpers.getField(avatar, "state"));
        idle(4000);
        assertEquals("Keep eyes on the road", shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText());

        // eyes not computed (-1): not closed
        face(detector, overlay, 60, 60, -1, 0, 0, 0);
        assertEquals(Color.GREEN, box.getColor());
        face(detector, overlay, 60, 60, -1, 0, 0, 2001);
        assertEquals(3, warnings.size());
    }

    /** A 600x600 NV21 camera frame, dark, with light rectangles (left, top, right, bottom ...). */
    private void frame(CvCameraPreview preview, int... boxes) {
        // NV21 at 600x600 is a 360000-byte luma plane followed by 180000 bytes of interleaved
        // chroma at half resolution both ways, 540000 in all. Luma 16 with chroma 128 is
        // video-range black, and each box sets luma 235, video-range white. For example, 400, 2,
        // 600, 34 fills bytes y * 600 + 400 up to y * 600 + 600 for y from 2 to 33.
        byte[] nv21 = new byte[540000];
        Arrays.fill(nv21, 0, 360000, (byte) 16);
        Arrays.fill(nv21, 360000, 540000, (byte) 128);
        for (int i = 0; i < boxes.length; i += 4)
            for (int y = boxes[i + 1]; y < boxes[i + 3]; y++)
                Arrays.fill(nv21, y * 600 + boxes[i], y * 600 + boxes[i + 2], (byte) 235);
        preview.onFrame(nv21, 600, 600);
    }

    /** The frame came back with a box drawn in this colour and the label above it. */
    private void drawn(Scalar colour, String label, int left, int top, int right, int bottom) {
        // The expected image is drawn on the untouched copy in. It is a 1-pixel rectangle with
        // line type 16, OpenCV's anti-aliased line, and the label with its origin at the box's
        // top-left corner in font 1, OpenCV's plain Hershey font, at scale 0.70.
        opencv_imgproc.rectangle(in, new Rect(left, top, right - left, bottom - top), colour, 1, 16, 0);
        opencv_imgproc.putText(in, label, new Point(left, top), 1, .70, org.bytedeco.opencv.opencv_core.c_2.a);
        // Frames are RGBA, 4 bytes per pixel, so both buffers hold 600 * 600 * 4 bytes and must
        // match byte for byte; the label serves as the failure message.
        byte[] want = new byte[600 * 600 * 4], got = new byte[want.length];
        in.data().get(want);
        out.data().get(got);
        assertArrayEquals(label, want, got);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void roadCamera() throws Exception {
        RPA rpa = Robolectric.buildActivity(RPA.class).setup().get();
        CvCameraPreview preview = rpa.findViewById(R.id.road_preview);
        // Both the road screen and, after back, the dashboard's r_preview send their frames to the
        // app itself.
        assertSame(app, ReflectionHelpers.getField(preview, "listener"));
        rpa.findViewById(R.id.back_button).performClick();
        DSH dsh = Robolectric.buildActivity(DSH.class, shadowOf(rpa).getNextStartedActivity()).setup().get();
        assertEquals(View.VISIBLE, dsh.findViewById(R.id.r_view).getVisibility());
        assertSame(app, ReflectionHelpers.getField(dsh.findViewById(R.id.r_preview), "listener"));

        // The listener is replaced so every frame still goes through app.onCameraFrame while the
        // test keeps what went in and what came out. The clone is taken before the app sees rgba,
        // so in keeps the frame as it arrived.
        preview.setCvCameraViewListener(new CvCameraPreview.CameraViewListener() {
            public void onCameraViewStarted(CvCameraPreview view, int width, int height) {
            }

            public void onCameraViewStopped(CvCameraPreview view) {
            }

            public Mat onCameraFrame(CvCameraPreview view, Mat rgba) {
                in = rgba.clone();
                return out = app.onCameraFrame(view, rgba);
            }
        });
        Scalar plain = org.bytedeco.opencv.opencv_core.c_2.b;
        // This is 40 mph in metres per second, at 2.2369 mph per m/s. At about 58.7 ft/s the
        // expected 71.60 ft matches 1.22 s, and after fix(0) the same box expects -1.00s.
        fix(40 / 2.2369f);
        app.setRecording(true);
        frame(preview, 400, 2, 600, 34);
        drawn(AKA.dangerColor, "VEHICLE 71.60ft 1.22s 100.00%", 400, 2, 600, 34);
        // nothing, too small, too sparse: the previous object again
        for (int[] boxes : new int[][] {{}, {100, 300, 110, 310}, {100, 100, 300, 102, 100, 298, 300, 300}}) {
            frame(preview, boxes);
            drawn(AKA.dangerColor, "VEHICLE 71.60ft 1.22s 100.00%", 400, 2, 600, 34);
        }
        fix(0);
        frame(preview, 400, 2, 600, 34);
        drawn(plain, "VEHICLE 71.60ft -1.00s 100.00%", 400, 2, 600, 34);
        // A 200x200 box in mid-frame expects warningColor and 1.60ft.
        frame(preview, 200, 200, 400, 400);
        drawn(AKA.warningColor, "VEHICLE 1.60ft -1.00s 100.00%", 200, 200, 400, 400);
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("miles_per_hour", false).commit();
        fix(30 / 3.6f); // the 50 ft band, as 30 km/h is under 25 mph
        frame(preview, 400, 2, 600, 34);
        drawn(plain, "VEHICLE  21.8m 100.00 %", 400, 2, 600, 34);
    }

    @Test
    public void cameraLoop() throws Exception {
        DSH dsh = (DSH) LocalHost.follow(EntryActivity.class);
        idle(8000); // the dashboard's tick ends the loop
        tap(dsh.findViewById(R.id.avatarlayout));
        // The last started service intent is the one the avatar tap sent, and FWS.previewView,
        // used below, must be set once FWS is created from it.
        List<Intent> started = shadowOf(app).getAllStartedServices();
        Robolectric.buildService(FWS.class, started.get(started.size() - 1)).create();
        Robolectric.buildService(FWS.class).create(); // attached twice, one loop
        // The surface is created on the second child of previewView's parent, not on previewView
        // itself.
        surfaceCreated(((ViewGroup) FWS.previewView.getParent()).getChildAt(1));
        FWS.previewView.setVisibility(View.GONE);
        // Each 8000 ms tick flips the camera: ticks 1 and 3 have an open device and previewView
        // GONE, and tick 2 has no device and previewView VISIBLE.
        for (int tick = 1; tick <= 3; tick++) {
            idle(8000);
            assertEquals(tick % 2 == 1, device() != null);
            assertEquals(tick % 2 == 1 ? View.GONE : View.VISIBLE, FWS.previewView.getVisibility());
        }
        app.resetState();
        idle(16000);
        assertTrue(app.captureActive);
    }
}
