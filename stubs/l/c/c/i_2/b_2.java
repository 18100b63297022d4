// Stand-in for JavaCV's OpenCVFrameConverter.ToIplImage under its short name b_2: is one.
package l.c.c.i_2;

import org.bytedeco.javacv.OpenCVFrameConverter;

public class b_2 extends OpenCVFrameConverter.ToIplImage {
}
