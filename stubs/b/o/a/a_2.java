// Stands in for the support library's LocalBroadcastManager: one per application; a(receiver,
// filter) registers, a(intent) hands the intent to every receiver whose filter matches, on the
// main thread.
package b.o.a;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class a_2 {
    private static a_2 instance;
    private final Context app;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<Object[]> receivers = new ArrayList<>();

    private a_2(Context app) {
        this.app = app;
    }

    public static synchronized a_2 a(Context context) {
        Context app = context.getApplicationContext();
        if (instance == null || instance.app != app) instance = new a_2(app);
        return instance;
    }

    public synchronized void a(BroadcastReceiver receiver, IntentFilter filter) {
        receivers.add(new Object[] {receiver, filter});
    }

    public synchronized boolean a(final Intent intent) {
        boolean any = false;
        for (Object[] r : receivers) {
            if (((IntentFilter) r[1]).match(app.getContentResolver(), intent, false, "a_2") < 0) continue;
            final BroadcastReceiver receiver = (BroadcastReceiver) r[0];
            main.post(() -> receiver.onReceive(app, intent));
            any = true;
        }
        return any;
    }
}
