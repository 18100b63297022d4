package com.brivaza.angel;

/**
 * Single-method callback, so a lambda can implement it.
 */
public interface MessageCallback2 {
		public void onMessage2(String msg);
	}
