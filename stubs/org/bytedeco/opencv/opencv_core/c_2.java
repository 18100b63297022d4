// Stand-in for two OpenCV Scalars (red, green, blue, alpha) of the road overlay under the short
// name c_2: a, white, for label text; b, green, for a box that is neither warning nor danger.
package org.bytedeco.opencv.opencv_core;

public class c_2 {
  public static final Scalar a = new Scalar(255, 255, 255, 255);
  public static final Scalar b = new Scalar(0, 255, 0, 255);
}
