package com.brivaza.vision.driver.camera2.others;

/** Marker for one of the camera listeners that screens hand to AKA.attachCameraListeners. */
public interface DriverStateListener {
}
