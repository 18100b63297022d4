// Stand-in for the animation library's cubic curve data: two control points and an end point.
package com.airbnb.lottie.p;

import android.graphics.PointF;

public class a_2 {
  private final PointF control1, control2, end;

  public a_2(PointF control1, PointF control2, PointF end) {
    this.control1 = control1;
    this.control2 = control2;
    this.end = end;
  }

  public PointF a() { return control1; }

  public PointF b() { return control2; }

  public PointF c() { return end; }
}
