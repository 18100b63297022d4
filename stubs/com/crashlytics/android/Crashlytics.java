// Stands in for the crash reporting entry: logException is a_2.a.
package com.crashlytics.android;

public class Crashlytics {
    public static void logException(Throwable throwable) {
        a_2.a(throwable);
    }
}
