// Stand-in for TensorFlow Lite's Interpreter running a quantized SSD object-detection model. No
// model runtime or weights are here, so the model it is given is not read. For the input image (a
// square of RGB bytes) it reports at most one detection, of class 0: the box of the pixels whose
// colour differs clearly (by more than 48 in a channel) from the image's most common colour, scored
// by the share of the box those pixels fill; no such pixels, no detection. Outputs as such a model
// gives them: 0 boxes [1][n][4] (top, left, bottom, right as fractions of the side), 1 classes
// [1][n], 2 scores [1][n], 3 count [1].
package org.tensorflow.lite;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;

public final class Interpreter {
  private static final int CLEAR_DIFFERENCE = 48;

  /**
   * Never fails on a malformed model, unlike TensorFlow Lite, which throws
   * IllegalArgumentException.
   */
  public Interpreter(ByteBuffer model) {
  }

  public void runForMultipleInputsOutputs(Object[] inputs, Map<Integer, Object> outputs) {
    ByteBuffer image = (ByteBuffer) inputs[0];
    // Unlike TensorFlow Lite, input size is not checked: any buffer is read as a square whose side
    // comes from its byte count.
    int side = (int) Math.sqrt(image.capacity() / 3);
    int[] rgb = new int[side * side];
    Map<Integer, Integer> counts = new HashMap<>();
    int common = 0, most = 0;
    for (int i = 0; i < rgb.length; i++) {
      rgb[i] = (image.get(3 * i) & 0xff) << 16 | (image.get(3 * i + 1) & 0xff) << 8 | image.get(3 * i + 2) & 0xff;
      int count = counts.merge(rgb[i], 1, Integer::sum);
      if (count > most) {
        most = count;
        common = rgb[i];
      }
    }
    int left = side, top = side, right = -1, bottom = -1, hits = 0;
    for (int i = 0; i < rgb.length; i++) {
      if (!differs(rgb[i], common)) continue;
      left = Math.min(left, i % side);
      right = Math.max(right, i % side);
      top = Math.min(top, i / side);
      bottom = Math.max(bottom, i / side);
      hits++;
    }
    float[] count = (float[]) outputs.get(3);
    count[0] = 0;
    if (hits == 0) return;
    ((float[][][]) outputs.get(0))[0][0] = new float[] {top / (float) side, left / (float) side,
        (bottom + 1) / (float) side, (right + 1) / (float) side};
    ((float[][]) outputs.get(1))[0][0] = 0;
    ((float[][]) outputs.get(2))[0][0] = hits / (float) ((right - left + 1) * (bottom - top + 1));
    count[0] = 1;
  }

  private static boolean differs(int a, int b) {
    for (int shift = 0; shift < 24; shift += 8) {
      if (Math.abs((a >> shift & 0xff) - (b >> shift & 0xff)) > CLEAR_DIFFERENCE) return true;
    }
    return false;
  }
}
