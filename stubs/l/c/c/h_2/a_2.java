// Stand-in for JavaCV's FrameRecorder.Exception under its short name a_2: is one.
package l.c.c.h_2;

import org.bytedeco.javacv.FrameRecorder;

public class a_2 extends FrameRecorder.Exception {
  public a_2(String message) {
    super(message);
  }
}
