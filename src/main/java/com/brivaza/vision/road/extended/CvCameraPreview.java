/*
 * Runs the first back camera while its surface exists and pipes each frame through OpenCV.
 * surfaceCreated opens the camera, points its preview at an offscreen texture and sends each frame
 * to onFrame. onFrame converts NV21 to RGBA, lets the listener process or replace the Mat, and
 * paints the result scaled over the whole surface. surfaceDestroyed calls disableView, which
 * releases the camera and tells the listener, so started and stopped calls come in pairs for each
 * life of the surface.
 */
package com.brivaza.vision.road.extended;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import org.bytedeco.javacpp.BytePointer;
import org.bytedeco.javacv.AndroidFrameConverter;
import org.bytedeco.javacv.OpenCVFrameConverter;
import org.bytedeco.opencv.global.opencv_core;
import org.bytedeco.opencv.global.opencv_imgproc;
import org.bytedeco.opencv.opencv_core.Mat;

import java.io.IOException;

/**
 * Road camera preview: while its surface exists it runs the back camera (android.hardware.Camera),
 * turns each NV21 preview frame into an RGBA Mat, hands it to the listener and draws the Mat the
 * listener gives back on the surface.
 */
@SuppressWarnings("deprecation")
public class CvCameraPreview extends SurfaceView implements SurfaceHolder.Callback {
  private static final String TAG = "CvCameraPreview";

  public interface CameraViewListener {
    void onCameraViewStarted(CvCameraPreview view, int width, int height);

    void onCameraViewStopped(CvCameraPreview view);

    Mat onCameraFrame(CvCameraPreview view, Mat rgba);
  }

  private CameraViewListener listener;
  private Camera camera;
  /**
   * Id of the back camera last opened; 0 until a surface has been created while such a camera is
   * present.
   */
  private int cameraId = 0;
  private final OpenCVFrameConverter.ToMat matConverter = new OpenCVFrameConverter.ToMat();
  private final AndroidFrameConverter bitmapConverter = new AndroidFrameConverter();

  public CvCameraPreview(Context context) {
    this(context, null);
  }

  public CvCameraPreview(Context context, AttributeSet attrs) {
    super(context, attrs);
    getHolder().addCallback(this);
  }

  public void setCvCameraViewListener(CameraViewListener listener) {
    this.listener = listener;
  }

  public int getCameraId() {
    return cameraId;
  }

  /** Stops the camera; it starts again when the surface is next created. */
  public void disableView() {
    if (camera == null) return;
    camera.setPreviewCallback(null);
    camera.stopPreview();
    camera.release();
    camera = null;
    if (listener != null) listener.onCameraViewStopped(this);
  }

  /** Takes one NV21 frame (from the camera, or any other source) through the listener onto the surface. */
  public void onFrame(byte[] nv21, int width, int height) {
    // NV21 holds a full-size Y plane followed by a half-height interleaved VU plane, so a 640x480
    // frame becomes a 720-row Mat with one byte per pixel.
    Mat yuv = new Mat(height + height / 2, width, opencv_core.CV_8UC1, new BytePointer(nv21));
    Mat rgba = new Mat();
    opencv_imgproc.cvtColor(yuv, rgba, opencv_imgproc.COLOR_YUV2RGBA_NV21);
    Mat shown = listener != null ? listener.onCameraFrame(this, rgba) : rgba;
    // A null Mat from the listener skips drawing for this frame.
    if (shown == null) return;
    Bitmap bitmap = bitmapConverter.convert(matConverter.convert(shown));
    Canvas canvas = getHolder().lockCanvas();
    // No canvas means the surface is not ready, and the frame is dropped.
    if (canvas == null) return;
    // A null source rect draws the whole bitmap stretched to the canvas, so the aspect ratio is
    // not kept.
    canvas.drawBitmap(bitmap, null, new Rect(0, 0, canvas.getWidth(), canvas.getHeight()), null);
    getHolder().unlockCanvasAndPost(canvas);
  }

  @Override
  public void surfaceCreated(SurfaceHolder holder) {
    Camera.CameraInfo info = new Camera.CameraInfo();
    for (int id = 0; id < Camera.getNumberOfCameras() && camera == null; id++) {
      Camera.getCameraInfo(id, info);
      if (info.facing != Camera.CameraInfo.CAMERA_FACING_BACK) continue;
      cameraId = id;
      camera = Camera.open(id);
    }
    // With no back camera the view stays blank and the listener is never told it started.
    if (camera == null) return;
    final Camera.Size size = camera.getParameters().getPreviewSize();
    try {
      // The camera draws into a texture nobody shows; the surface shows the listener's frames.
      camera.setPreviewTexture(new SurfaceTexture(10));
    } catch (IOException e) {
      Log.e(TAG, "No preview texture", e);
    }
    // The preview size is read once here, and every frame is taken to have it.
    camera.setPreviewCallback((data, c) -> onFrame(data, size.width, size.height));
    camera.startPreview();
    if (listener != null) listener.onCameraViewStarted(this, size.width, size.height);
  }

  @Override
  public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
  }

  @Override
  public void surfaceDestroyed(SurfaceHolder holder) {
    disableView();
  }
}
