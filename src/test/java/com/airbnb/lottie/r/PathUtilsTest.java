package com.airbnb.lottie.r;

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
public class PathUtilsTest {

  private static PointF p(float x, float y) {
    return new PointF(x, y);
  }

  @Test
  public void shapeBecomesPath() {
    Path path = new Path();
    // Controls on its own end points: a straight segment, drawn as one line (two points).
    e_2.a(new ShapeData(p(0, 0), false, Arrays.asList(new CubicCurveData(p(0, 0), p(10, 0), p(10, 0)))), path);
    assertEquals(6, path.approximate(0.5f).length);
    assertFalse(new PathMeasure(path, false).isClosed());

    // A bulging curve reaches past x = 10, and the closed shape closes the path.
    e_2.a(new ShapeData(p(0, 0), true, Arrays.asList(new CubicCurveData(p(0, 0), p(10, 0), p(10, 0)),
        new CubicCurveData(p(20, 0), p(20, 10), p(10, 10)))), path);
    RectF bounds = new RectF();
    path.computeBounds(bounds, true);
    assertTrue(bounds.right > 10);
    assertTrue(path.approximate(0.5f).length > 12);
    assertTrue(new PathMeasure(path, false).isClosed());
  }

  @Test
  public void floorModulo() {
    assertEquals(1, e_2.a(-7f, 2f));
    assertEquals(-1, e_2.a(7f, -2f));
    assertEquals(1, e_2.a(-7.9f, 2f));
    assertEquals(0, e_2.a(-8f, 2f));
    assertThrows(ArithmeticException.class, () -> e_2.a(5f, -0.9f));
  }

  @Test
  public void clampsInterpolationsRangeAndSum() {
    assertEquals(3, e_2.a(5, 0, 3));
    assertEquals(0, e_2.a(-1, 0, 3));
    assertEquals(5, e_2.a(2, 5, 3));
    assertEquals(1f, e_2.a(1.5f, 0f, 1f), 0f);
    assertEquals(2.5, e_2.a(0.0, 10.0, 0.25), 1e-9);
    assertEquals(2, e_2.a(0, 10, 0.25f));
    assertEquals(-2, e_2.a(0, -10, 0.25f));
    assertEquals(2.5f, e_2.c(0f, 10f, 0.25f), 1e-6f);
    assertTrue(e_2.b(1f, 1f, 2f) && e_2.b(2f, 1f, 2f));
    assertFalse(e_2.b(2.1f, 1f, 2f));
    PointF a = p(1, 2);
    assertEquals(p(4, 6), e_2.a(a, p(3, 4)));
    assertEquals(p(1, 2), a);
  }

  @Test
  public void keyPathResolution() {
    KeyPath keyPath = new KeyPath("layer", "fill");
    KeyPath partial = new KeyPath("layer");
    List<KeyPath> found = new ArrayList<>();
    e_2.a(keyPath, 1, found, partial, () -> "stroke");
    assertTrue(found.isEmpty());
    e_2.a(keyPath, 1, found, partial, () -> "fill");
    assertEquals(1, found.size());
    assertTrue(found.get(0).matches("layer", 0) && found.get(0).matches("fill", 1));
  }
}
