/*
 * Loading opencv_core's class through JavaCPP pulls in its native libraries; a failure surfaces as
 * an error when this class is first initialised.
 */
package com.brivaza.vision.road;

import org.bytedeco.javacpp.Loader;
import org.bytedeco.opencv.global.opencv_core;

/** Loads OpenCV's native libraries through JavaCPP, once, when first made. */
public class NativeLoader {
  static {
    Loader.load(opencv_core.class);
  }
}
