// Stand-in for the animation library's ShapeData: a start point (the initial point), whether the
// shape is closed, and the cubic curves that follow the start point.
package com.airbnb.lottie.model.content;

import android.graphics.PointF;
import com.airbnb.lottie.model.CubicCurveData;
import java.util.List;

public class ShapeData {
  private final PointF initialPoint;
  private final boolean closed;
  private final List<CubicCurveData> curves;

  public ShapeData(PointF initialPoint, boolean closed, List<CubicCurveData> curves) {
    this.initialPoint = initialPoint;
    this.closed = closed;
    this.curves = curves;
  }

  public PointF getInitialPoint() { return initialPoint; }

  public List<CubicCurveData> getCurves() { return curves; }

  public boolean isClosed() { return closed; }
}
