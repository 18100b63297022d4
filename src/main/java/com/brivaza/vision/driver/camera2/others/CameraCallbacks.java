/*
 * Runs a camera2 preview whose frames also feed a face detector. The Builder writes facing, buffer
 * count and autofocus mode into one instance. start then finds the camera id, creates the
 * ImageReader and opens the camera asynchronously. The open callback builds a capture session that
 * repeats a preview request aimed at both the preview surface and the reader, and each frame
 * reaching the reader goes through onImageAvailable to the detector. All callbacks run on the
 * main-looper handler, and release closes the device and the reader.
 */
package com.brivaza.vision.driver.camera2.others;

import android.content.Context;
import android.graphics.ImageFormat;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.media.Image;
import android.media.ImageReader;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.Size;
import android.view.SurfaceHolder;

import com.google.android.gms.vision.Frame;
import com.google.android.gms.vision.face.FaceDetector;

import java.io.IOException;
import java.util.Arrays;

/**
 * Face camera source on camera2: opens the camera with the chosen facing (1 front, 0 back, as
 * android.hardware.Camera numbers them), shows its preview on the surface and hands the luminance
 * plane of each 640x480 YUV frame to the face detector. The flags are the autofocus mode.
 */
public class CameraCallbacks implements CameraSourcePreviewExtended.Source, ImageReader.OnImageAvailableListener {
    private static final String TAG = "CameraCallbacks";
    private static final Size SIZE = new Size(640, 480);

    /**
     * Reader, camera and session callbacks all run on the main thread, so they never overlap with
     * each other or with a release also called on that thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final CameraManager manager;
    private final FaceDetector detector;
    private int facing = 1;
    /**
     * Most images the reader holds at once; each frame is closed right after use so its buffer
     * goes back to the reader.
     */
    private int maxImages = 2;
    private int flags = CaptureRequest.CONTROL_AF_MODE_AUTO;
    private CameraDevice device;
    private ImageReader reader;

    public interface ShutterCallback {
        void onShutter();
    }

    public interface PictureCallback {
        void onPictureTaken(Image image);
    }

    public static class Builder {
        private final CameraCallbacks source;

        public Builder(Context context, FaceDetector detector) {
            source = new CameraCallbacks(context, detector);
        }

        public Builder setFacing(int facing) {
            source.facing = facing;
            return this;
        }

        public Builder setMaxImages(int maxImages) {
            source.maxImages = maxImages;
            return this;
        }

        public Builder setFlags(int flags) {
            source.flags = flags;
            return this;
        }

        public CameraCallbacks build() {
            return source;
        }
    }

    private CameraCallbacks(Context context, FaceDetector detector) {
        manager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
        this.detector = detector;
    }

    /** True when the camera manager lists a camera with the chosen facing. */
    public boolean isAvailable() {
        return cameraId() != null;
    }

    private String cameraId() {
        // Any facing other than 1 selects a back lens; for example facing 0 and facing 2 both look
        // for LENS_FACING_BACK.
        Integer lens = facing == 1 ? CameraCharacteristics.LENS_FACING_FRONT : CameraCharacteristics.LENS_FACING_BACK;
        try {
            for (String id : manager.getCameraIdList()) {
                // The first matching id in the manager's list wins; no match, or an access error,
                // gives null.
                if (lens.equals(manager.getCameraCharacteristics(id).get(CameraCharacteristics.LENS_FACING))) return id;
            }
        } catch (CameraAccessException e) {
            Log.e(TAG, "Camera list not readable", e);
        }
        return null;
    }

    @Override
    public Size start(final SurfaceHolder holder) throws IOException {
        String id = cameraId();
        if (id == null) throw new IOException("No camera with facing " + facing);
        reader = ImageReader.newInstance(SIZE.getWidth(), SIZE.getHeight(), ImageFormat.YUV_420_888, maxImages);
        reader.setOnImageAvailableListener(this, handler);
        try {
            // openCamera returns at once and the device arrives later in onOpened, so the size
            // below is returned before any frame flows.
            manager.openCamera(id, new CameraDevice.StateCallback() {
                @Override
                public void onOpened(CameraDevice camera) {
                    // Released while the camera was opening.
                    if (reader == null) {
                        camera.close();
                        return;
                    }
                    device = camera;
                    startSession(holder);
                }

                @Override
                public void onDisconnected(CameraDevice camera) {
                    camera.close();
                }

                @Override
                public void onError(CameraDevice camera, int error) {
                    camera.close();
                }
            }, handler);
        } catch (CameraAccessException e) {
            throw new IOException(e);
        }
        return SIZE;
    }

    private void startSession(SurfaceHolder holder) {
        try {
            // A preview template with both surfaces as targets, so every repeated capture goes to
            // the screen and to the reader.
            final CaptureRequest.Builder request = device.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);
            request.addTarget(holder.getSurface());
            request.addTarget(reader.getSurface());
            // The Builder's flags become the autofocus mode: CONTROL_AF_MODE_AUTO unless setFlags
            // changed it.
            request.set(CaptureRequest.CONTROL_AF_MODE, flags);
            device.createCaptureSession(Arrays.asList(holder.getSurface(), reader.getSurface()),
                    new CameraCaptureSession.StateCallback() {
                        @Override
                        public void onConfigured(CameraCaptureSession session) {
                            try {
                                // The repeating request can only start once the session is
                                // configured; errors are logged rather than thrown because this
                                // runs inside a callback.
                                session.setRepeatingRequest(request.build(), null, handler);
                            } catch (CameraAccessException e) {
                                Log.e(TAG, "Preview not started", e);
                            }
                        }

                        @Override
                        public void onConfigureFailed(CameraCaptureSession session) {
                            Log.e(TAG, "Capture session not configured");
                        }
                    }, handler);
        } catch (CameraAccessException e) {
            Log.e(TAG, "Capture session not started", e);
        }
    }

    @Override
    public void onImageAvailable(ImageReader imageReader) {
        // Takes the newest image and drops older queued ones, so a slow detector still gets a
        // recent frame; the result is null when nothing is ready.
        Image image = imageReader.acquireLatestImage();
        if (image == null) return;
        // Plane 0 of YUV_420_888 is the luminance plane, so the detector gets only grey values, at
        // the image's own width and height.
        detector.receiveFrame(new Frame(image.getPlanes()[0].getBuffer(), image.getWidth(), image.getHeight()));
        // Closing hands the buffer back to the reader; once maxImages images are held open, the
        // reader delivers no more.
        image.close();
    }

    public void release() {
        // Nulling the reader as well lets an onOpened that is still pending see the release and
        // close the camera it receives.
        if (device != null) {
            device.close();
            device = null;
        }
        if (reader != null) {
            reader.close();
            reader = null;
        }
    }
}
