/*
 * Drives a legacy camera preview whose frames also go to a face detector. The Builder writes
 * facing and frame rate into one instance. start opens the first camera with that facing, picks
 * the supported fps range whose upper bound is nearest the requested rate, starts the preview on
 * the holder and registers itself for frames. onPreviewFrame wraps each frame with the size start
 * recorded, and release undoes start.
 */
package com.brivaza.vision.driver.camera2.others;

import android.content.Context;
import android.hardware.Camera;
import android.util.Size;
import android.view.SurfaceHolder;

import com.google.android.gms.vision.Frame;
import com.google.android.gms.vision.face.FaceDetector;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * Face camera source on android.hardware.Camera: opens the camera with the chosen facing
 * (Camera.CameraInfo numbering) near the chosen frame rate and hands each NV21 preview frame to the
 * face detector.
 */
@SuppressWarnings("deprecation")
public class FaceListeners implements CameraSourcePreviewExtended.Source, Camera.PreviewCallback {
    private final FaceDetector detector;
    private int facing = Camera.CameraInfo.CAMERA_FACING_BACK;
    private float fps = 30.0f;
    private Camera camera;
    private Size size;

    public static class Builder {
        private final FaceListeners source;

        public Builder(Context context, FaceDetector detector) {
            source = new FaceListeners(detector);
        }

        public Builder setFacing(int facing) {
            source.facing = facing;
            return this;
        }

        public Builder setFps(float fps) {
            source.fps = fps;
            return this;
        }

        public FaceListeners build() {
            return source;
        }
    }

    private FaceListeners(FaceDetector detector) {
        this.detector = detector;
    }

    @Override
    public Size start(SurfaceHolder holder) throws IOException {
        Camera.CameraInfo info = new Camera.CameraInfo();
        // The loop stops at the first camera it opens, so when two cameras share a facing the
        // lower id is used.
        for (int id = 0; id < Camera.getNumberOfCameras() && camera == null; id++) {
            Camera.getCameraInfo(id, info);
            if (info.facing == facing) camera = Camera.open(id);
        }
        if (camera == null) throw new IOException("No camera with facing " + facing);
        Camera.Parameters parameters = camera.getParameters();
        int[] best = null;
        for (int[] range : parameters.getSupportedPreviewFpsRange()) {
            // Ranges are in thousandths of a frame per second. For fps 30 and the ranges
            // {15000,15000}, {7000,30000}, {30000,30000}, the second wins at distance 0; the
            // third, also at 0, loses because the comparison is strict.
            if (best == null || Math.abs(range[1] - fps * 1000) < Math.abs(best[1] - fps * 1000)) best = range;
        }
        if (best != null) parameters.setPreviewFpsRange(best[0], best[1]);
        camera.setParameters(parameters);
        // Read back after setParameters so the size is the one the camera reports.
        Camera.Size previewSize = camera.getParameters().getPreviewSize();
        size = new Size(previewSize.width, previewSize.height);
        camera.setPreviewDisplay(holder);
        camera.setPreviewCallback(this);
        camera.startPreview();
        return size;
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        detector.receiveFrame(new Frame(ByteBuffer.wrap(data), size.getWidth(), size.getHeight()));
    }

    public void release() {
        if (camera != null) {
            // The callback is cleared first so no frame reaches the detector once the camera is
            // being released.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }
}
