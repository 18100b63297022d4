// Stand-in for the animation library's shape data: a start point, the cubic curves that follow it
// and whether the shape is closed.
package com.airbnb.lottie.p.i;

import android.graphics.PointF;
import com.airbnb.lottie.p.a_2;
import java.util.List;

public class l_2 {
  private final PointF start;
  private final List<a_2> curves;
  private final boolean closed;

  public l_2(PointF start, List<a_2> curves, boolean closed) {
    this.start = start;
    this.curves = curves;
    this.closed = closed;
  }

  public PointF b() { return start; }

  public List<a_2> a() { return curves; }

  public boolean c() { return closed; }
}
