// Stands in for the crash reporting kit: logException(throwable) and log(message) write to the
// Android log.
package com.crashlytics.android;

import android.util.Log;

public class Crashlytics {
    public static void logException(Throwable throwable) {
        Log.e("Crashlytics", "logged exception", throwable);
    }

    public static void log(String message) {
        Log.w("Crashlytics", message);
    }
}
