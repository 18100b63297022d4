/*
 * Only two empty callback interfaces are nested here; there is no behaviour to run.
 */
package com.brivaza.vision.driver.camera2.others;

/** Shutter and picture callbacks of the android.hardware.Camera face source; they have no methods. */
public class LegacyCameraCallbacks {
    public interface ShutterCallback {
    }

    public interface PictureCallback {
    }
}
