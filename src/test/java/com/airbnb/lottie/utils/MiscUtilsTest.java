/*
 * Checks MiscUtils under Robolectric's native graphics mode, so Path, PathMeasure and RectF
 * compute real geometry. It covers shape data becoming a path, floor modulo, clamping and
 * interpolation, the range and point helpers, and key path resolution.
 */
package com.airbnb.lottie.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.PointF;
import android.graphics.RectF;

import com.airbnb.lottie.model.CubicCurveData;
import com.airbnb.lottie.model.KeyPath;
import com.airbnb.lottie.model.content.ShapeData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MiscUtilsTest {

  private static PointF p(float x, float y) {
    return new PointF(x, y);
  }

  @Test
  public void shapeBecomesPath() {
    // One Path object is reused for both shapes below.
    Path path = new Path();
    // Controls on its own end points: a straight segment, drawn as one line (two points).
    MiscUtils.getPathFromData(new ShapeData(p(0, 0), false, Arrays.asList(new CubicCurveData(p(0, 0), p(10, 0), p(10, 0)))), path);
    // approximate returns three floats per point (fraction, x and y), so 6 means two points.
    assertEquals(6, path.approximate(0.5f).length);
    assertFalse(new PathMeasure(path, false).isClosed());

    // A bulging curve reaches past x = 10, and the closed shape closes the path.
    MiscUtils.getPathFromData(new ShapeData(p(0, 0), true, Arrays.asList(new CubicCurveData(p(0, 0), p(10, 0), p(10, 0)),
        new CubicCurveData(p(20, 0), p(20, 10), p(10, 10)))), path);
    RectF bounds = new RectF();
    path.computeBounds(bounds, true);
    assertTrue(bounds.right > 10);
    // More than 12 floats means more than four points, so the curve was split into several
    // segments.
    assertTrue(path.approximate(0.5f).length > 12);
    assertTrue(new PathMeasure(path, false).isClosed());
  }

  @Test
  public void floorModulo() {
    // Floor modulo takes the sign of the divisor: -7 mod 2 is 1 and 7 mod -2 is -1. The results
    // compare as integers, and -7.9 giving 1 and a divisor of -0.9 throwing both match arguments
    // truncated to int, -7.9 to -7 and -0.9 to 0.
    assertEquals(1, MiscUtils.floorMod(-7f, 2f));
    assertEquals(-1, MiscUtils.floorMod(7f, -2f));
    assertEquals(1, MiscUtils.floorMod(-7.9f, 2f));
    assertEquals(0, MiscUtils.floorMod(-8f, 2f));
    assertThrows(ArithmeticException.class, () -> MiscUtils.floorMod(5f, -0.9f));
  }

  @Test
  public void clampsInterpolationsRangeAndSum() {
    assertEquals(3, MiscUtils.clamp(5, 0, 3));
    assertEquals(0, MiscUtils.clamp(-1, 0, 3));
    // With min above max the result is min: 2 is first capped at 3, then raised to 5.
    assertEquals(5, MiscUtils.clamp(2, 5, 3));
    assertEquals(1f, MiscUtils.clamp(1.5f, 0f, 1f), 0f);
    assertEquals(2.5, MiscUtils.lerp(0.0, 10.0, 0.25), 1e-9);
    // The int lerp drops the fraction toward zero, so 2.5 becomes 2 and -2.5 becomes -2.
    assertEquals(2, MiscUtils.lerp(0, 10, 0.25f));
    assertEquals(-2, MiscUtils.lerp(0, -10, 0.25f));
    assertEquals(2.5f, MiscUtils.lerp(0f, 10f, 0.25f), 1e-6f);
    // Both ends of the range count as inside.
    assertTrue(MiscUtils.contains(1f, 1f, 2f) && MiscUtils.contains(2f, 1f, 2f));
    assertFalse(MiscUtils.contains(2.1f, 1f, 2f));
    PointF a = p(1, 2);
    assertEquals(p(4, 6), MiscUtils.addPoints(a, p(3, 4)));
    // addPoints returns a new point and leaves a unchanged.
    assertEquals(p(1, 2), a);
  }

  @Test
  public void keyPathResolution() {
    KeyPath keyPath = new KeyPath("layer", "fill");
    KeyPath partial = new KeyPath("layer");
    List<KeyPath> found = new ArrayList<>();
    // At depth 1 the name from the supplier must match the key path's entry fill. stroke does not
    // match, so nothing is added.
    MiscUtils.resolveKeyPath(keyPath, 1, found, partial, () -> "stroke");
    assertTrue(found.isEmpty());
    MiscUtils.resolveKeyPath(keyPath, 1, found, partial, () -> "fill");
    assertEquals(1, found.size());
    // The added path is partial extended by the matched name: layer, then fill.
    assertTrue(found.get(0).matches("layer", 0) && found.get(0).matches("fill", 1));
  }
}
