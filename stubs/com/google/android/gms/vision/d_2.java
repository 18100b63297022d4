// Stand-in for the vision library's MultiProcessor (short name d_2), built by a_2 from a factory
// b_2: keeps one tracker per item id, made by the factory when the id is first seen. Each frame it
// updates the trackers of the items in it and tells the others they are missing; a tracker missing
// from 3 frames in a row is done and dropped.
package com.google.android.gms.vision;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class d_2<T> {
  private static final int MAX_GAP_FRAMES = 3;
  private final b_2<T> factory;
  private final Map<Integer, e_2<T>> trackers = new HashMap<>();
  private final Map<Integer, Integer> missed = new HashMap<>();

  d_2(b_2<T> factory) {
    this.factory = factory;
  }

  public void receiveDetections(com.google.android.gms.vision.b_2.a_2<T> detections) {
    for (Map.Entry<Integer, T> item : detections.items.entrySet()) {
      e_2<T> tracker = trackers.get(item.getKey());
      if (tracker == null) {
        trackers.put(item.getKey(), tracker = factory.a(item.getValue()));
        tracker.a(item.getKey(), item.getValue());
      }
      missed.put(item.getKey(), 0);
      tracker.a(detections, item.getValue());
    }
    for (Iterator<Map.Entry<Integer, e_2<T>>> it = trackers.entrySet().iterator(); it.hasNext(); ) {
      Map.Entry<Integer, e_2<T>> tracker = it.next();
      if (detections.items.containsKey(tracker.getKey())) continue;
      if (missed.merge(tracker.getKey(), 1, Integer::sum) < MAX_GAP_FRAMES) {
        tracker.getValue().a(detections);
      } else {
        tracker.getValue().a();
        it.remove();
        missed.remove(tracker.getKey());
      }
    }
  }

  public static class a_2<T> {
    private final b_2<T> factory;

    public a_2(b_2<T> factory) {
      this.factory = factory;
    }

    public d_2<T> a() {
      return new d_2<>(factory);
    }
  }

  public interface b_2<T> {
    e_2<T> a(T item);
  }
}
