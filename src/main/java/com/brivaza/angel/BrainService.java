/*
 * Answers questions through a static AppContext engine and reports results by local broadcast. An
 * ACTION_START intent builds the engine on a worker thread, broadcasting status -1 before the
 * build and 1 after it. An ACTION_QUESTION intent fetches an answer and broadcasts it with the
 * caller's voice flag string, and ACTION_STOP ends the service. Because the engine is static and
 * built only when null, it outlives a single service instance, and questions that arrive before it
 * exists get a fixed apology.
 */
package com.brivaza.angel;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.brivaza.angel.brain.AppContext;

public class BrainService extends Service {

    /**
     * Static, so the engine persists across service instances within the process; null until
     * BrainInitThread finishes.
     */
    private static AppContext brainEngine;
    private final IBinder binder = new LocalBinder();

    /**
     * Hands bound clients this same service object, so it works only for callers in the same
     * process.
     */
    public class LocalBinder extends Binder {
        BrainService getService() {
            // Return this instance so clients can call public methods
            return BrainService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return this.binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public int onStartCommand(final Intent intent, int flags, int startId) {
        // A sticky service restarted by the system receives a null intent; it is simply kept
        // running.
        if (intent == null)
            return START_STICKY;

        final String action = intent.getAction();
        if (action.equalsIgnoreCase("com.brivaza.angel.BrainService.ACTION_QUESTION")) {

            String question = intent.getStringExtra("com.brivaza.angel.BrainService.EXTRA_QUESTION");

            String voiceSearchEnabled = intent.getStringExtra("com.brivaza.angel.BrainService.VOICE_ENABLED");
            if (voiceSearchEnabled != null) {
                voiceSearchEnabled.equalsIgnoreCase("enabled");
            }

            if (question != null) {
                String answer = "";
                // Reads the static field once, so the null check and getAnswer use the same
                // reference even if the worker thread assigns it meanwhile.
                AppContext brain = brainEngine;
                if (brain == null) {
                    answer = "Sorry. I can't help you with that.";
                } else {
                    answer = brain.getAnswer(question);
                }
                // The voice flag is forwarded as the raw string, which may be null when the extra
                // was absent.
                Intent intent1 = new Intent("com.brivaza.angel.BROADCAST_ACTION_BRAIN_ANSWER")
		        		.putExtra("com.brivaza.angel.EXTRA_BRAIN_ANSWER", answer)
						.putExtra("com.brivaza.angel.EXTRA_VOICE_ENABLED", voiceSearchEnabled);
                LocalBroadcastManager.getInstance(this).sendBroadcast(intent1);
            }
            return START_STICKY;

        }

		if (action.equalsIgnoreCase("com.brivaza.angel.angelChatBot.BrainService.ACTION_STOP")) {
            stopForeground(true);
            stopSelf();
            // Not sticky, so the system will not recreate the service after this stop.
            return START_NOT_STICKY;
        }

        if (action.equalsIgnoreCase("com.brivaza.angel.BrainService.ACTION_START")) {
            // Builds the engine only if none exists yet; isBrainReady turns true once the thread
            // assigns it.
            if (brainEngine == null) {
            	new BrainInitThread().start();
            }
            return START_STICKY;
        }

        return START_STICKY;
    }

    public boolean isBrainReady() {
        if (brainEngine == null) {
            return false;

        } else {
            return true;
        }
    }

    private final class BrainInitThread extends Thread {
        @Override
        public void run() {

            // Status -1 tells listeners that loading has begun.
            Intent intent = new Intent("com.brivaza.angelangel.BROADCAST_ACTION_BRAIN_STATUS")
            		.putExtra("com.brivaza.angel.BRAIN_STATUS", -1);
                    LocalBroadcastManager.getInstance(BrainService.this).sendBroadcast(intent);
        
            // Runs on this worker thread so that onStartCommand, which runs on the main thread,
            // returns at once.
            brainEngine = AppContext.create(BrainService.this);
        
            // Status 1 is sent only after the engine field is set.
            Intent intent1 = new Intent("com.brivaza.angelangel.BROADCAST_ACTION_BRAIN_STATUS")
            		.putExtra("com.brivaza.angel.BRAIN_STATUS", 1);
            LocalBroadcastManager.getInstance(BrainService.this).sendBroadcast(intent1);
        }

    }

}
