// Stands in for the crash reporting kits' starter: a(context, kits) writes the kits it starts to
// the Android log.
package f.a.a.a;

import android.content.Context;
import android.util.Log;

public class c_2 {
    public static void a(Context context, Object... kits) {
        for (Object kit : kits) Log.i("Fabric", "started " + kit.getClass().getName());
    }
}
