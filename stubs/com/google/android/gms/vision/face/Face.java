// Stand-in for the vision library's Face: one detected face with its id, top-left position, size,
// head angles (eulerY yaw, eulerZ roll, degrees), eye-open probabilities and landmarks.
package com.google.android.gms.vision.face;

import android.graphics.PointF;

import java.util.List;

public class Face {
  private final int id;
  private final PointF position;
  private final float width, height, eulerY, eulerZ, leftEyeOpen, rightEyeOpen;
  private final List<Landmark> landmarks;

  public Face(int id, PointF position, float width, float height, float eulerY, float eulerZ,
      float leftEyeOpen, float rightEyeOpen, List<Landmark> landmarks) {
    this.id = id;
    this.position = position;
    this.width = width;
    this.height = height;
    this.eulerY = eulerY;
    this.eulerZ = eulerZ;
    this.leftEyeOpen = leftEyeOpen;
    this.rightEyeOpen = rightEyeOpen;
    this.landmarks = landmarks;
  }

  public int getId() {
    return id;
  }

  public PointF getPosition() {
    return position;
  }

  public float getWidth() {
    return width;
  }

  public float getHeight() {
    return height;
  }

  public float getEulerY() {
    return eulerY;
  }

  public float getEulerZ() {
    return eulerZ;
  }

  /**
   * Gives back the constructor's value; in the library a detector without classification gives -1
   * (UNCOMPUTED_PROBABILITY), here only what a test supplies.
   */
  public float getIsLeftEyeOpenProbability() {
    return leftEyeOpen;
  }

  public float getIsRightEyeOpenProbability() {
    return rightEyeOpen;
  }

  public List<Landmark> getLandmarks() {
    return landmarks;
  }
}
