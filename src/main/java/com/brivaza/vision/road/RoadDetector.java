/*
 * Turns a bitmap into input bytes, runs the TensorFlow Lite interpreter once and maps its four
 * output arrays back to labelled boxes. detect reads the top-left inputSize square as RGB bytes
 * and fills boxes, classes, scores and a count for at most ten results. It then scales each
 * normalised box to pixels. Each Detection takes its index in that output as its id, so ids
 * restart at 0 on every call.
 */
package com.brivaza.vision.road;

import android.graphics.Bitmap;
import android.graphics.RectF;

import org.tensorflow.lite.Interpreter;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Finds road objects in a bitmap of the model's input size with an SSD detection model: boxes come
 * back in the bitmap's pixels, labelled from the label map.
 */
public class RoadDetector {
  private static final int MAX_RESULTS = 10;

  private final Interpreter interpreter;
  private final List<String> labels;
  private final int inputSize;

  RoadDetector(Interpreter interpreter, List<String> labels, int inputSize) {
    this.interpreter = interpreter;
    this.labels = labels;
    this.inputSize = inputSize;
  }

  public List<Detection> detect(Bitmap bitmap) {
    int[] pixels = new int[inputSize * inputSize];
    bitmap.getPixels(pixels, 0, inputSize, 0, 0, inputSize, inputSize);
    ByteBuffer image = ByteBuffer.allocateDirect(pixels.length * 3);
    for (int pixel : pixels) {
      // Shifting the ARGB int keeps red, green and blue as one byte each and drops alpha; a
      // 300-pixel input makes 270000 bytes.
      image.put((byte) (pixel >> 16)).put((byte) (pixel >> 8)).put((byte) pixel);
    }
    float[][][] boxes = new float[1][MAX_RESULTS][4];
    float[][] classes = new float[1][MAX_RESULTS];
    float[][] scores = new float[1][MAX_RESULTS];
    float[] count = new float[1];
    Map<Integer, Object> outputs = new HashMap<>();
    outputs.put(0, boxes);
    outputs.put(1, classes);
    outputs.put(2, scores);
    outputs.put(3, count);
    interpreter.runForMultipleInputsOutputs(new Object[] {image}, outputs);

    List<Detection> detections = new ArrayList<>();
    for (int i = 0; i < (int) count[0]; i++) {
      float[] box = boxes[0][i];
      detections.add(new Detection(i, labels.get((int) classes[0][i]), scores[0][i],
          new RectF(box[1] * inputSize, box[0] * inputSize, box[3] * inputSize, box[2] * inputSize)));
    }
    return detections;
  }

  /** One detected object: its index in the frame's results, label, score and box. */
  public static class Detection {
    private final int trackId;
    private final String label;
    private final float score;
    private RectF box;

    Detection(int trackId, String label, float score, RectF box) {
      this.trackId = trackId;
      this.label = label;
      this.score = score;
      this.box = box;
    }

    public int getTrackId() {
      return trackId;
    }

    public String getLabel() {
      return label;
    }

    public float getScore() {
      return score;
    }

    public RectF getBox() {
      return box;
    }

    public void setBox(RectF box) {
      this.box = box;
    }
  }
}
