// Stand-in for the vision library's Tracker (short name e_2) of one detected item: a(id, item)
// when first seen, a(detections, item) each frame it is in, a(detections) each frame it is
// missing from, a() when done. Does nothing unless overridden.
package com.google.android.gms.vision;

public class e_2<T> {
  public void a(int id, T item) {
  }

  public void a(b_2.a_2<T> detections, T item) {
  }

  public void a(b_2.a_2<T> detections) {
  }

  public void a() {
  }
}
