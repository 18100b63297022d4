/*
 * Starts a face camera source onto its own SurfaceView only when two conditions are met: a source
 * has been set through start, and the surface has been created. Whichever happens second calls
 * startIfReady, which starts the source and passes the returned preview size to the overlay so its
 * graphics scale to it. start first releases any earlier source, and the view lays its surface out
 * to fill itself.
 */
package com.brivaza.vision.driver.camera2.others;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.util.Size;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;

import java.io.IOException;

/**
 * Shows the driver camera's preview on a SurfaceView. The camera source starts once both start()
 * has been called and the surface exists; its preview size then goes to the overlay.
 */
public class CameraSourcePreviewExtended extends ViewGroup implements SurfaceHolder.Callback {
    private static final String TAG = "CameraSourcePreview";

    /** A face camera source: opens its camera onto the surface and gives the preview size. */
    interface Source {
        Size start(SurfaceHolder holder) throws IOException;

        void release();
    }

    private final SurfaceView surfaceView;
    private Source source;
    private GraphicOverlayExtended overlay;
    private boolean surfaceAvailable = false;

    public CameraSourcePreviewExtended(Context context) {
        this(context, null);
    }

    public CameraSourcePreviewExtended(Context context, AttributeSet attrs) {
        super(context, attrs);
        surfaceView = new SurfaceView(context);
        surfaceView.getHolder().addCallback(this);
        addView(surfaceView);
    }

    /**
     * Both public overloads cast to Source and share one path, so each camera type is started the
     * same way.
     */
    public void start(CameraCallbacks cameraSource, GraphicOverlayExtended overlay) throws IOException {
        start((Source) cameraSource, overlay);
    }

    public void start(FaceListeners cameraSource, GraphicOverlayExtended overlay) throws IOException {
        start((Source) cameraSource, overlay);
    }

    private void start(Source cameraSource, GraphicOverlayExtended overlay) throws IOException {
        // The earlier source's camera is let go before the new source is stored and started.
        stop();
        this.source = cameraSource;
        this.overlay = overlay;
        startIfReady();
    }

    /** Releases the camera of the running source. */
    public void stop() {
        if (source != null) {
            source.release();
            source = null;
        }
    }

    private void startIfReady() throws IOException {
        if (source != null && surfaceAvailable) {
            Size size = source.start(surfaceView.getHolder());
            // The overlay may be null, in which case only the camera starts.
            if (overlay != null) overlay.setPreviewSize(size.getWidth(), size.getHeight());
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceAvailable = true;
        try {
            startIfReady();
        } catch (IOException e) {
            Log.e(TAG, "Could not start camera source.", e);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Only clears the flag; the source keeps its camera until stop or the next start.
        surfaceAvailable = false;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        for (int i = 0; i < getChildCount(); i++) {
            // Every child, the surface included, gets the view's full size, anchored at its
            // top-left corner.
            getChildAt(i).layout(0, 0, right - left, bottom - top);
        }
    }
}
