// Stand-in for the vision library's FaceDetector (short name c_2, built by a_2). No face model is
// here, so it finds no faces in pixels: each frame it is given, it hands its processor the faces
// the frame carries (Frame.faces), so camera frames alone give none. The builder's model settings
// are taken and not used.
package com.google.android.gms.vision.face;

import android.content.Context;

import com.google.android.gms.vision.Frame;
import com.google.android.gms.vision.d_2;

import java.util.LinkedHashMap;
import java.util.Map;

public class c_2 {
  private d_2<b_2> processor;

  /** Operational: there is no model to wait for. */
  public boolean a() {
    return true;
  }

  public void a(d_2<b_2> processor) {
    this.processor = processor;
  }

  public void receiveFrame(Frame frame) {
    if (processor == null) return;
    Map<Integer, b_2> faces = new LinkedHashMap<>();
    for (b_2 face : frame.faces) faces.put(face.getId(), face);
    processor.receiveDetections(new com.google.android.gms.vision.b_2.a_2<>(faces));
  }

  public static class a_2 {
    public a_2(Context context) {
    }

    public a_2 a(int setting) {
      return this;
    }

    public a_2 b(int setting) {
      return this;
    }

    public a_2 c(int setting) {
      return this;
    }

    public a_2 a(boolean setting) {
      return this;
    }

    public a_2 b(boolean setting) {
      return this;
    }

    public c_2 a() {
      return new c_2();
    }
  }
}
