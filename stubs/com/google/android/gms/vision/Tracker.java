// Stand-in for the vision library's Tracker of one detected item: onNewItem(id, item) when first
// seen, onUpdate(detections, item) each frame it is in, onMissing(detections) each frame it is
// missing from, onDone() when done. Does nothing unless overridden.
package com.google.android.gms.vision;

public class Tracker<T> {
  public void onNewItem(int id, T item) {
  }

  public void onUpdate(Detector.Detections<T> detections, T item) {
  }

  public void onMissing(Detector.Detections<T> detections) {
  }

  public void onDone() {
  }
}
