// Stand-in for JavaCV's OpenCVFrameConverter.ToMat under its short name a_2: a(mat) hands on to
// its convert, giving the Mat as a frame.
package l.c.c.i_2;

import l.c.c.e_2;

import org.bytedeco.javacv.OpenCVFrameConverter;
import org.bytedeco.opencv.opencv_core.Mat;

public class a_2 extends OpenCVFrameConverter.ToMat {
  public e_2 a(Mat mat) {
    return new e_2(convert(mat));
  }
}
