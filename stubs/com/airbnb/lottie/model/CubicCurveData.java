// Stand-in for the animation library's CubicCurveData: two control points and an end point (the
// vertex).
package com.airbnb.lottie.model;

import android.graphics.PointF;

public class CubicCurveData {
  private final PointF control1, control2, vertex;

  public CubicCurveData(PointF control1, PointF control2, PointF vertex) {
    this.control1 = control1;
    this.control2 = control2;
    this.vertex = vertex;
  }

  public PointF getControlPoint1() { return control1; }

  public PointF getControlPoint2() { return control2; }

  public PointF getVertex() { return vertex; }
}
