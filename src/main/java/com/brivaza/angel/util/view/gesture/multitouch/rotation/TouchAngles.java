/*
 * Gives the direction from the second touch pointer to the first, in degrees from 0 up to 360 and
 * as the quarter of that range it falls in; the event needs at least two pointers.
 */
package com.brivaza.angel.util.view.gesture.multitouch.rotation;

import android.view.MotionEvent;

class TouchAngles {
	public static float rotationAngle(MotionEvent event) {
		double delta_x = (event.getX(0) - event.getX(1));
		double delta_y = (event.getY(0) - event.getY(1));
		// Absolute values keep the base angle in 0..90, and the sign tests below place it; for
		// example dx = -10 and dy = -10 give 45, then 180 - 45 = 135.
		double radians = Math.atan2(Math.abs(delta_y), Math.abs(delta_x));
		double angle = Math.toDegrees(radians);

		// Screen y grows downward, so a negative delta_y counts as up; when both deltas are zero,
		// no branch matches and the result is 0.
		if ((delta_x > 0.0D) && (delta_y == 0.0D))
			angle = angle;
		else if ((delta_x > 0.0D) && (delta_y < 0.0D))
			angle = angle;
		else if (((delta_x == 0.0D) && (delta_y < 0.0D))
				|| ((delta_x < 0.0D) && (delta_y < 0.0D)))
			angle = 180.0D - angle;
		else if (((delta_x < 0.0D) && (delta_y == 0.0D))
				|| ((delta_x < 0.0D) && (delta_y > 0.0D)))
			angle = 180.0D + angle;
		else if (((delta_x == 0.0D) && (delta_y > 0.0D))
				|| ((delta_x > 0.0D) && (delta_y > 0.0D))) {
			angle = 360.0D - angle;
		}

		return (float) angle;
	}

	public static int quadrant(MotionEvent event) {
		double delta_x = event.getX(0) - event.getX(1);
		double delta_y = event.getY(0) - event.getY(1);
		// Quadrants 1 to 4 match the ranges [0,90), [90,180), [180,270) and [270,360) from
		// rotationAngle; coincident pointers stay at 1.
		int quadrant = 1;
		if ((delta_x > 0.0D) && (delta_y == 0.0D))
			quadrant = 1;
		else if ((delta_x > 0.0D) && (delta_y < 0.0D))
			quadrant = 1;
		else if (((delta_x == 0.0D) && (delta_y < 0.0D))
				|| ((delta_x < 0.0D) && (delta_y < 0.0D)))
			quadrant = 2;
		else if (((delta_x < 0.0D) && (delta_y == 0.0D))
				|| ((delta_x < 0.0D) && (delta_y > 0.0D)))
			quadrant = 3;
		else if (((delta_x == 0.0D) && (delta_y > 0.0D))
				|| ((delta_x > 0.0D) && (delta_y > 0.0D))) {
			quadrant = 4;
		}

		return quadrant;
	}
}
