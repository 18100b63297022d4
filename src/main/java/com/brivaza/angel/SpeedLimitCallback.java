/*
 * Declares a listener that is handed a speed limit as a String value.
 */
package com.brivaza.angel;

/**
 * Single-method callback, so a lambda can implement it.
 */
public interface SpeedLimitCallback {
		public void onSpeedLimit(String speedLimit);
	}
