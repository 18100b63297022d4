// Stand-in for the vision library's Detector (short name b_2); only its Detections (a_2) are
// used: the items a detector found in one frame, by id.
package com.google.android.gms.vision;

import java.util.Map;

public class b_2 {
  public static class a_2<T> {
    public final Map<Integer, T> items;

    public a_2(Map<Integer, T> items) {
      this.items = items;
    }
  }
}
