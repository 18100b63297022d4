// Stand-in for JavaCV's AndroidFrameConverter under its short name a_2: a(frame) hands on to its
// convert, giving the frame as a Bitmap.
package l.c.c;

import android.graphics.Bitmap;

import org.bytedeco.javacv.AndroidFrameConverter;

public class a_2 extends AndroidFrameConverter {
  public Bitmap a(e_2 frame) {
    return convert(frame.frame);
  }
}
