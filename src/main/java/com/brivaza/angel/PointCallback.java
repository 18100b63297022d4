package com.brivaza.angel;

/**
 * One call per point with x, y and acc. A lambda can implement it.
 */
public interface PointCallback {
		public void onPoint(double x, double y, double acc);
}
