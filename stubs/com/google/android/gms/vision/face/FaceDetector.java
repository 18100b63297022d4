// Stand-in for the vision library's FaceDetector, built by Builder. No face model is here, so it
// finds no faces in pixels: each frame it is given, it hands its processor the faces the frame
// carries (Frame.faces), so camera frames alone give none. The builder's model settings are taken
// and not used.
package com.google.android.gms.vision.face;

import android.content.Context;

import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.Frame;
import com.google.android.gms.vision.MultiProcessor;

import java.util.LinkedHashMap;
import java.util.Map;

public class FaceDetector {
  private MultiProcessor<Face> processor;

  /** Operational: there is no model to wait for. */
  public boolean isOperational() {
    return true;
  }

  public void setProcessor(MultiProcessor<Face> processor) {
    this.processor = processor;
  }

  public void receiveFrame(Frame frame) {
    if (processor == null) return;
    Map<Integer, Face> faces = new LinkedHashMap<>();
    for (Face face : frame.faces) faces.put(face.getId(), face);
    processor.receiveDetections(new Detector.Detections<>(faces));
  }

  public static class Builder {
    public Builder(Context context) {
    }

    public Builder a(int setting) {
      return this;
    }

    public Builder b(int setting) {
      return this;
    }

    public Builder c(int setting) {
      return this;
    }

    public Builder a(boolean setting) {
      return this;
    }

    public Builder b(boolean setting) {
      return this;
    }

    public FaceDetector build() {
      return new FaceDetector();
    }
  }
}
