/*
 * Process-wide log that keeps each message in memory and also sends it as a local broadcast
 * carrying the text in an extra, so open screens can show new lines as they arrive. init must run
 * before getInstance, which otherwise throws. A second init replaces the instance and drops the
 * earlier entries.
 */
package com.brivaza.angel;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.ArrayList;

public class BrainLogger {
    private static BrainLogger instance;
    private ArrayList<String> entries;
    private Context context;

    public static void init(Context context) {
        instance = new BrainLogger(context);
    }

    private BrainLogger(Context context) {
        this.context = context;
        entries = new ArrayList<>();
    }

    public static BrainLogger getInstance() {
        if (instance == null)
            throw new UnsupportedOperationException("BrainLogger initialization has failed");
        return instance;
    }

    public void log(String message) {
        entries.add(message);
        broadcast(message);
    }

    private void broadcast(String message) {
        Intent intent = new Intent("com.brivaza.angel.BROADCAST_ACTION_LOGGER")
                .putExtra("com.brivaza.angel.LOGGER_INFO", message);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * Returns the live list, not a copy, so a caller iterating it while logging continues should
     * copy it first.
     */
    public ArrayList<String> getEntries() {
        return entries;
    }
}
