// Stand-in for the vision library's Detector; only its Detections are used: the items a detector
// found in one frame, by id.
package com.google.android.gms.vision;

import java.util.Map;

public class Detector {
  public static class Detections<T> {
    public final Map<Integer, T> items;

    public Detections(Map<Integer, T> items) {
      this.items = items;
    }
  }
}
