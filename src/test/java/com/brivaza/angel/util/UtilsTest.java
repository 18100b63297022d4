/*
 * Exercises AppUtils and GeoMath under Robolectric with native graphics, so Bitmap pixels are
 * real. The tests cover unit conversions, hex colour parsing into an OpenCV Scalar, date
 * differences and byte formatting. They also cover bitmap scaling, geocoding and vibration calls,
 * and geographic distances, with no state shared between tests.
 */
package com.brivaza.angel.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Vibrator;

import com.google.android.gms.maps.model.LatLngBounds;

import java.util.Date;

import org.bytedeco.opencv.opencv_core.Scalar;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UtilsTest {

    @Test
    public void unitConversions() {
        assertEquals(3.048f, AppUtils.feetToMeters(10), 1e-4);
        assertEquals(120f, AppUtils.feetToInches(10), 0);
        // 63360 inches make one mile, so the same input gives 1.60934 km below.
        assertEquals(1f, AppUtils.inchesToMiles(63360), 1e-6);
        assertEquals(2f, AppUtils.inchesToFeet(24), 0);
        assertEquals(1.60934f, AppUtils.inchesToKilometers(63360), 1e-5);
        assertEquals(10560f, AppUtils.milesToFeet(2), 0);
        assertEquals(1500f, AppUtils.kilometersToMeters(1.5f), 0);
    }

    @Test
    public void parseHexColorTakesSixOrEightDigits() {
        Scalar s = AppUtils.parseHexColor("ffa500");
        // Six digits give red, green and blue in that order, with alpha defaulting to 255; with
        // eight digits the leading pair is alpha, which moves to the fourth channel.
        assertEquals("255 165 0 255", (int) s.get(0) + " " + (int) s.get(1) + " " + (int) s.get(2) + " " + (int) s.get(3));
        s = AppUtils.parseHexColor("#80102030");
        assertEquals("16 32 48 128", (int) s.get(0) + " " + (int) s.get(1) + " " + (int) s.get(2) + " " + (int) s.get(3));
        assertThrows(IllegalArgumentException.class, () -> AppUtils.parseHexColor("#fff"));
    }

    @Test
    public void durationBetweenGivesDaysHoursAndMinutes() {
        Duration d = AppUtils.durationBetween(new Date(0), new Date(3_725_000));
        assertEquals("0 1 2", d.days + " " + d.hours + " " + d.minutes);
        // 3,725,000 ms is 62 min 5 s and 3,720,000 ms is 62 min exactly; both give 1 h 2 min, so
        // leftover seconds are dropped.
        d = AppUtils.durationBetween(new Date(0), new Date(3_720_000));
        assertEquals("0 1 2", d.days + " " + d.hours + " " + d.minutes);
    }

    @Test
    public void formatBytesTruncatesAndGroupsDigits() {
        // 1,048,575 bytes is just under 1024 KB and shows as 1,023 KB, so the value is truncated
        // rather than rounded; 2^31 bytes stays in MB as 2,048, and below 1000 no unit is added.
        assertEquals("1,023 KB", AppUtils.formatBytes(1_048_575));
        assertEquals("2,048 MB", AppUtils.formatBytes(2_147_483_648L));
        assertEquals("999", AppUtils.formatBytes(999));
    }

    @Test
    public void scaleBitmapStretchesEachAxis() {
        Bitmap b = Bitmap.createBitmap(new int[] {Color.RED, Color.BLUE}, 2, 1, Bitmap.Config.ARGB_8888);
        Bitmap s = AppUtils.scaleBitmap(b, 4, 4);
        assertEquals(4, s.getHeight());
        // A 2x1 image scaled to 4x4 keeps red in the bottom-left and blue in the top-right, so
        // width and height are scaled independently.
        assertEquals(Color.RED, s.getPixel(0, 3));
        assertEquals(Color.BLUE, s.getPixel(3, 0));
    }

    @Test
    public void deviceCalls() {
        Context c = RuntimeEnvironment.getApplication();
        // The test environment's geocoder returns no address, so null is expected.
        assertNull(AppUtils.getAddressLine(c, 51.5, -0.1));
        Vibrator v = (Vibrator) c.getSystemService(Context.VIBRATOR_SERVICE);
        AppUtils.vibrateAndBeepShort(c);
        assertEquals(250, shadowOf(v).getMilliseconds());
        // Reset so that the second reading comes only from the long call; both calls are expected
        // to record 250 ms.
        shadowOf(v).reset();
        AppUtils.vibrateAndBeepLong(c);
        assertEquals(250, shadowOf(v).getMilliseconds());
    }

    @Test
    public void geoMath() {
        // A 1000 m box spans 500 m each way, which is about 0.0045 degrees of latitude and twice
        // that in longitude because cos 60° is 0.5.
        LatLngBounds box = GeoMath.boundingBox(60, 10, 1000);
        assertEquals(59.9955, box.southwest.latitude, 1e-4);
        assertEquals(60.0045, box.northeast.latitude, 1e-4);
        assertEquals(9.9910, box.southwest.longitude, 1e-4);
        assertEquals(10.0090, box.northeast.longitude, 1e-4);
        // 0.001 degrees on a sphere of about 6371 km radius is 111.19 m; at latitude 60 the same
        // longitude step is half that, 55.6 m.
        assertEquals(111.19, GeoMath.distanceMeters(0, 0, 0.001, 0), 0.01);
        assertEquals(55.6, GeoMath.distanceMeters(60, 0, 60, 0.001), 0.1);
        // These cases use plain coordinate units: point (1,3) is 3 from the segment (0,0)-(2,0),
        // and a zero-length segment yields 0.
        assertEquals(3, GeoMath.distanceToLineMeters(1, 3, 0, 0, 2, 0), 1e-6);
        assertEquals(0, GeoMath.distanceToLineMeters(1, 3, 2, 2, 2, 2), 0);
    }
}
