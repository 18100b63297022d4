package com.brivaza.angel;

/**
 * Receives the in-vehicle flag on each activity update.
 */
public interface StateListener {
    void onStateChanged(boolean inVehicle);
}
