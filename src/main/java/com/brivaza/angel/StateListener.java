package com.brivaza.angel;

/**
 * Receives the new enabled flag each time the watched state changes.
 */
public interface StateListener {
    void onStateChanged(boolean enabled);
}
