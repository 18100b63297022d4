// Stand-in for the vision library's Face under its short name b_2, the type the face detector
// hands out: a Face whose i(), j(), c() are its position, width and height.
package com.google.android.gms.vision.face;

import android.graphics.PointF;

import java.util.List;

public class b_2 extends Face {
  public b_2(int id, PointF position, float width, float height, float eulerY, float eulerZ,
      float leftEyeOpen, float rightEyeOpen, List<Landmark> landmarks) {
    super(id, position, width, height, eulerY, eulerZ, leftEyeOpen, rightEyeOpen, landmarks);
  }

  public PointF i() {
    return getPosition();
  }

  public float j() {
    return getWidth();
  }

  public float c() {
    return getHeight();
  }
}
