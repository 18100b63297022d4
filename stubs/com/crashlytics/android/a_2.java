// Stands in for the crash reporting kit under its short name: a(throwable) and a(message) write
// to the Android log.
package com.crashlytics.android;

import android.util.Log;

public class a_2 {
    public static void a(Throwable throwable) {
        Log.e("Crashlytics", "logged exception", throwable);
    }

    public static void a(String message) {
        Log.w("Crashlytics", message);
    }
}
