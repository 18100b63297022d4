/*
 * Relays start intents into a local broadcast; putExtras copies every extra of the incoming
 * intent, not only type and confidence.
 */
package com.brivaza.trips;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * Activity recognition hands each detected activity to onStartCommand as an intent with the int
 * extras "type" and "confidence"; it goes out as the local broadcast "activity_intent" with the
 * same extras. A start without them (the app's own) broadcasts nothing.
 */
public class BackgroundDetectedActivitiesService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A sticky restart can deliver a null intent, so null is checked before hasExtra.
        if (intent != null && intent.hasExtra("type")) {
            LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("activity_intent").putExtras(intent));
        }
        // Keeps the relay restarted by the system after its process is killed.
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
