/*
 * Builds two-pointer MotionEvents and checks how TouchAngles turns the offset between the pointers
 * into an angle and a quadrant number. The expected angles match atan2 of the negated y delta over
 * the x delta, wrapped into 0 to 360 degrees, because screen y grows downward.
 */
package com.brivaza.angel.util.view.gesture.multitouch.rotation;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.MotionEvent;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TouchAnglesTest {

    private static MotionEvent twoPointers(float x0, float y0, float x1, float y1) {
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[2];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[2];
        float[][] xy = {{x0, y0}, {x1, y1}};
        for (int i = 0; i < 2; i++) {
            props[i] = new MotionEvent.PointerProperties();
            props[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[i][0];
            coords[i].y = xy[i][1];
        }
        // The pointers get ids 0 and 1; the remaining arguments zero meta state, buttons, device,
        // edge flags, source and flags, and set both precisions to 1.
        return MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 2, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    @Test
    public void angleAndQuadrantFollowTheScreenOrientation() {
        MotionEvent e = twoPointers(0, 0, 10, 10);   // deltas -10, -10
        // For deltas -10, -10 the y flip gives atan2(10, -10) = 135°, which is quadrant 2.
        assertEquals(135f, TouchAngles.rotationAngle(e), 1e-3);
        assertEquals(2, TouchAngles.quadrant(e));

        e = twoPointers(10, 0, 0, 10);               // deltas 10, -10
        assertEquals(45f, TouchAngles.rotationAngle(e), 1e-3);
        assertEquals(1, TouchAngles.quadrant(e));

        e = twoPointers(0, 10, 10, 10);              // deltas -10, 0
        assertEquals(180f, TouchAngles.rotationAngle(e), 1e-3);
        assertEquals(3, TouchAngles.quadrant(e));

        e = twoPointers(10, 10, 0, 0);               // deltas 10, 10
        // atan2(-10, 10) is -45°, which wraps to 315°, quadrant 4.
        assertEquals(315f, TouchAngles.rotationAngle(e), 1e-3);
        assertEquals(4, TouchAngles.quadrant(e));

        // Coincident pointers give atan2(0, 0) = 0°, which counts as quadrant 1.
        e = twoPointers(5, 5, 5, 5);
        assertEquals(0f, TouchAngles.rotationAngle(e), 1e-3);
        assertEquals(1, TouchAngles.quadrant(e));
    }
}
