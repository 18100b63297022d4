// Stands in for the crash reporting kits' starter: with(context, kits) writes the kits it starts to
// the Android log.
package io.fabric.sdk.android;

import android.content.Context;
import android.util.Log;

public class Fabric {
    public static void with(Context context, Object... kits) {
        // Logs only; kits are never initialized.
        for (Object kit : kits) Log.i("Fabric", "started " + kit.getClass().getName());
    }
}
