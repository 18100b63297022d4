// Stand-in for the vision library's Frame: one camera image handed to a face detector (image data,
// width, height) and the faces in it, which only a test attaches, as no face model is here.
package com.google.android.gms.vision;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

public class Frame {
  public final ByteBuffer data;
  public final int width;
  public final int height;
  public final List<com.google.android.gms.vision.face.Face> faces = new ArrayList<>();

  public Frame(ByteBuffer data, int width, int height) {
    this.data = data;
    this.width = width;
    this.height = height;
  }
}
