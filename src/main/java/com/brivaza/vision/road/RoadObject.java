/*
 * A plain mutable holder with public fields and no checks; every field starts at its Java default.
 */
package com.brivaza.vision.road;

import android.graphics.RectF;

/** An object seen on the road: detector score, box in frame pixels, label and detection id. */
public class RoadObject {
  public float confidence;
  public RectF box;
  public String label;
  public int trackId;
}
