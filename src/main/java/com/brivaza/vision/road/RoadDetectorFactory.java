/*
 * Builds a RoadDetector: it reads the label file line by line from the assets, loads the model
 * bytes into a buffer and wraps them in an interpreter.
 */
package com.brivaza.vision.road;

import android.content.res.AssetManager;
import android.util.Log;

import org.tensorflow.lite.Interpreter;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

/** Makes the road detector from a model and a label map (one label a line) in the assets. */
public class RoadDetectorFactory {
  private static final String ASSET_PREFIX = "file:///android_asset/";

  /**
   * The label map must be there. A missing model is logged and the interpreter gets no weights,
   * so the app still has a detector.
   */
  public static RoadDetector create(AssetManager assets, String model, String labelsUri, int inputSize,
      boolean quantized) throws IOException {
    List<String> labels = new ArrayList<>();
    try (BufferedReader reader = new BufferedReader(new InputStreamReader(assets.open(labelsUri.substring(ASSET_PREFIX.length()))))) {
      // Every line, blank ones included, becomes a label in file order, so line n names class
      // index n.
      for (String line; (line = reader.readLine()) != null; ) labels.add(line);
    }
    // The empty buffer stays as the weights when the model asset cannot be read.
    ByteBuffer weights = ByteBuffer.allocate(0);
    try (InputStream in = assets.open(model)) {
      weights = ByteBuffer.wrap(in.readAllBytes());
    } catch (IOException e) {
      Log.w("RoadDetectorFactory", "model " + model + " is not in the assets", e);
    }
    return new RoadDetector(new Interpreter(weights), labels, inputSize);
  }
}
