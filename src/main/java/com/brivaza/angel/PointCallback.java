package com.brivaza.angel;

/**
 * One call per location update with latitude, longitude and speed. A lambda can implement it.
 */
public interface PointCallback {
		public void onPoint(double latitude, double longitude, double speed);
}
