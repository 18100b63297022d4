/*
 * Stateless static helpers for the animation code: arithmetic on numbers and points, turning shape
 * data into an Android Path, and adding a matched key path to a result list.
 */
package com.airbnb.lottie.utils;

import android.graphics.Path;
import android.graphics.PointF;

import com.airbnb.lottie.animation.content.KeyPathElementContent;
import com.airbnb.lottie.model.CubicCurveData;
import com.airbnb.lottie.model.KeyPath;
import com.airbnb.lottie.model.content.ShapeData;

import java.util.List;

public class MiscUtils {
  /**
   * Adds the two points component-wise into a new PointF, leaving both inputs unchanged.
   */
  public static PointF addPoints(PointF point1, PointF point2) {
    return new PointF(point1.x + point2.x, point1.y + point2.y);
  }

  // Floor modulo for ints
  private static int floorMod(int numerator, int denominator) {
    // Result takes the sign of the denominator, e.g. -7 mod 2 = -7 - 2 * (-4) = 1, where % would
    // give -1.
    return numerator - (denominator * MiscUtils.floorDiv(numerator, denominator));
  }

  // Builds a path from the shape's start point and curves
  public static void getPathFromData(ShapeData shape, Path path) {
    // Clears any earlier contour first, so the path holds only this shape.
    path.reset();
    PointF startPoint = shape.getInitialPoint();
    path.moveTo(startPoint.x, startPoint.y);
    // A copy, so the set() below never moves the shape's own start point.
    PointF previousPoint = new PointF(startPoint.x, startPoint.y);
    int i = 0;
    while(true) {
      // The list is fetched again on every pass; with no curves only the moveTo, and the close for
      // a closed shape, remain.
      if(i >= shape.getCurves().size()) {
        break;
      }

      CubicCurveData curveData = shape.getCurves().get(i);
      PointF pointFirstControl = curveData.getControlPoint1();
      PointF pointSecondControl = curveData.getControlPoint2();
      PointF currentPoint = curveData.getVertex();
      // A cubic whose controls sit on its own endpoints is a straight segment, so lineTo draws the
      // same thing.
      if((pointFirstControl.equals(previousPoint)) && (pointSecondControl.equals(currentPoint))) {
        path.lineTo(currentPoint.x, currentPoint.y);
      }
      else {
        path.cubicTo(pointFirstControl.x, pointFirstControl.y, pointSecondControl.x, pointSecondControl.y, currentPoint.x, currentPoint.y);
      }

      // Tracks the end of this curve, which the next curve's first control point is tested
      // against.
      previousPoint.set(currentPoint.x, currentPoint.y);
      ++i;
    }

    if(shape.isClosed()) {
      // close adds a segment back to the start point of the contour.
      path.close();
    }
  }

  /**
   * Both values are truncated toward zero before the floor modulo. A denominator below 1 in
   * magnitude becomes 0 and throws ArithmeticException.
   */
  static int floorMod(float numerator, float denominator) {
    return MiscUtils.floorMod(((int)numerator), ((int)denominator));
  }

  // Floor division for ints
  private static int floorDiv(int numerator, int denominator) {
    // A zero denominator throws ArithmeticException here.
    int result = numerator / denominator;

    // Integer division truncates toward zero. It steps down one only when the signs differ and the
    // division was inexact, e.g. -7 / 2 gives -3, then -4.
    return (numerator ^ denominator) < 0 && result * denominator != numerator ? result - 1 : result;
  }

  /**
   * If min exceeds max, the result is always min.
   */
  public static int clamp(int value, int min, int max) {
    return Math.max(min, Math.min(max, value));
  }

  public static float clamp(float value, float min, float max) {
    // A NaN value comes back as NaN, since Math.min and Math.max pass NaN through; min above max
    // again always gives min.
    return Math.max(min, Math.min(max, value));
  }

  public static void resolveKeyPath(KeyPath keyPath, int currentDepth, List<KeyPath> keyPathsMatchingDepth, KeyPath currentPartialKeyPath, KeyPathElementContent content) {
    // Adds nothing unless keyPath matches the content's name at currentDepth; a match adds the
    // partial path with that name added by addKey, then resolved against content.
    if(keyPath.matches(content.getName(), currentDepth)) {
      keyPathsMatchingDepth.add(currentPartialKeyPath.addKey(content.getName()).resolve(content));
    }
  }

  public static double lerp(double fromValue, double toValue, double percentage) {
    // 0 gives fromValue and 1 gives toValue; other percentages extrapolate, e.g. 2 from 0 to 10
    // gives 20.
    return fromValue + (percentage * (toValue - fromValue));
  }

  /**
   * The result is truncated toward zero, e.g. from 0 to 10 at 0.25 gives 2, not 3.
   */
  public static int lerp(int fromValue, int toValue, float percentage) {
    return (int)(fromValue + (percentage * (toValue - fromValue)));
  }

  /**
   * Inclusive at both ends.
   */
  public static boolean contains(float value, float min, float max) {
    return value >= min && value <= max;
  }

  public static float lerp(float fromValue, float toValue, float percentage) {
    // Same formula in float, e.g. 0.5 from 10 to 20 gives 10 + 0.5 * 10 = 15.
    return fromValue + (percentage * (toValue - fromValue));
  }
}
