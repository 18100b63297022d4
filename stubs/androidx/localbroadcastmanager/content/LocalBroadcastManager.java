// Stands in for the support library's LocalBroadcastManager: one per application (getInstance);
// registerReceiver(receiver, filter) registers, sendBroadcast(intent) hands the intent to every
// receiver whose filter matches, on the main thread.
package androidx.localbroadcastmanager.content;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocalBroadcastManager {
    private static LocalBroadcastManager instance;
    private final Context app;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<Object[]> receivers = new ArrayList<>();

    private LocalBroadcastManager(Context app) {
        this.app = app;
    }

    public static synchronized LocalBroadcastManager getInstance(Context context) {
        Context app = context.getApplicationContext();
        // A different application context replaces the instance and drops its receivers, whereas
        // the library keeps its first instance for the whole process.
        if (instance == null || instance.app != app) instance = new LocalBroadcastManager(app);
        return instance;
    }

    public synchronized void registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        receivers.add(new Object[] {receiver, filter});
    }

    public synchronized boolean sendBroadcast(final Intent intent) {
        boolean any = false;
        for (Object[] r : receivers) {
            if (((IntentFilter) r[1]).match(app.getContentResolver(), intent, false, "LocalBroadcastManager") < 0) continue;
            final BroadcastReceiver receiver = (BroadcastReceiver) r[0];
            main.post(() -> receiver.onReceive(app, intent));
            any = true;
        }
        return any;
    }
}
