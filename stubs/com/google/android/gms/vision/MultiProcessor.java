// Stand-in for the vision library's MultiProcessor, built by Builder from a Factory: keeps one
// tracker per item id, made by the factory when the id is first seen. Each frame it updates the
// trackers of the items in it and tells the others they are missing; a tracker missing from 3
// frames in a row is done and dropped.
package com.google.android.gms.vision;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class MultiProcessor<T> {
  private static final int MAX_GAP_FRAMES = 3;
  private final Factory<T> factory;
  private final Map<Integer, Tracker<T>> trackers = new HashMap<>();
  private final Map<Integer, Integer> missed = new HashMap<>();

  MultiProcessor(Factory<T> factory) {
    this.factory = factory;
  }

  public void receiveDetections(Detector.Detections<T> detections) {
    for (Map.Entry<Integer, T> item : detections.items.entrySet()) {
      Tracker<T> tracker = trackers.get(item.getKey());
      if (tracker == null) {
        trackers.put(item.getKey(), tracker = factory.create(item.getValue()));
        tracker.onNewItem(item.getKey(), item.getValue());
      }
      missed.put(item.getKey(), 0);
      tracker.onUpdate(detections, item.getValue());
    }
    for (Iterator<Map.Entry<Integer, Tracker<T>>> it = trackers.entrySet().iterator(); it.hasNext(); ) {
      Map.Entry<Integer, Tracker<T>> tracker = it.next();
      if (detections.items.containsKey(tracker.getKey())) continue;
      if (missed.merge(tracker.getKey(), 1, Integer::sum) < MAX_GAP_FRAMES) {
        tracker.getValue().onMissing(detections);
      } else {
        tracker.getValue().onDone();
        it.remove();
        missed.remove(tracker.getKey());
      }
    }
  }

  public static class Builder<T> {
    private final Factory<T> factory;

    public Builder(Factory<T> factory) {
      this.factory = factory;
    }

    public MultiProcessor<T> build() {
      return new MultiProcessor<>(factory);
    }
  }

  public interface Factory<T> {
    Tracker<T> create(T item);
  }
}
