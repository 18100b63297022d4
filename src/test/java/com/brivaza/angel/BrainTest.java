/*
 * Covers BrainService starting from the app and stopping on its stop action, BrainLogger
 * broadcasting each entry, LogDialogFragment showing the entries, and ChatAdapter placing messages
 * by side. listen records the extras of local broadcasts, which arrive only when the main looper
 * is idled, so each test idles it before checking what was heard.
 */
package com.brivaza.angel;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.brivaza.LocalHost;
import com.brivaza.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

/** BrainService, the brain log and its dialog, and the chat list. */
@RunWith(RobolectricTestRunner.class)
public class BrainTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * The extra is stored through String.valueOf, so an integer status reads as "-1" or "1" and a
     * missing extra reads as "null". The receiver stays registered after the test.
     */
    private List<String> listen(String action, String extra) {
        List<String> got = new ArrayList<>();
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                got.add(String.valueOf(intent.getExtras().get(extra)));
            }
        }, new IntentFilter(action));
        return got;
    }

    @Test
    public void brainServiceStartsFromTheAppAndStops() throws Exception {
        // Clears any brain another test left, so the service must build a new one and send both
        // statuses.
        LocalHost.clearBrain();
        List<String> status = listen("com.brivaza.angelangel.BROADCAST_ACTION_BRAIN_STATUS", "com.brivaza.angel.BRAIN_STATUS");
        // Running the main looper lets the app's startup request the service, and
        // getNextStartedService then takes the intent it sent.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(AKA.isBrainReady());
        ServiceController<BrainService> brain = Robolectric.buildService(BrainService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        // The brain is built on another thread, so the loop sleeps and idles the main looper until
        // two statuses arrive, -1 and then 1.
        while (status.size() < 2) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(Arrays.asList("-1", "1"), status);
        assertTrue(AKA.isBrainReady());
        // A start command that carries the stop action must make the service stop itself.
        brain.withIntent(new Intent("com.brivaza.angel.angelChatBot.BrainService.ACTION_STOP")).startCommand(0, 2);
        assertTrue(shadowOf(brain.get()).isStoppedBySelf());
    }

    @Test
    public void brainLogKeepsBroadcastsAndShowsItsEntries() {
        List<String> sent = listen("com.brivaza.angel.BROADCAST_ACTION_LOGGER", "com.brivaza.angel.LOGGER_INFO");
        BrainLogger.getInstance().log("brain ready");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("brain ready"), sent);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LogDialogFragment log = new LogDialogFragment();
        log.show(activity.getFragmentManager(), "log");
        // The dialog is shown twice, yet the text below must still list the entry once.
        log.show(activity.getFragmentManager(), "log");
        activity.getFragmentManager().executePendingTransactions();
        AlertDialog dialog = (AlertDialog) log.getDialog();
        assertEquals("brain ready\n", ((TextView) dialog.findViewById(R.id.textViewWithScroll)).getText().toString());
        // The OK button starts disabled and stays so until setOkEnabled(true) is called.
        assertFalse(dialog.getButton(AlertDialog.BUTTON_POSITIVE).isEnabled());
        log.setOkEnabled(true);
        assertTrue(dialog.getButton(AlertDialog.BUTTON_POSITIVE).isEnabled());
    }

    @Test
    public void chatAdapterPutsLeftMessagesLeft() {
        ChatAdapter chat = new ChatAdapter(app);
        // true marks a message drawn on the left and false one on the right, as the gravity checks
        // below show.
        chat.add(new ChatMessage(true, "Hi Ann"));
        chat.add(new ChatMessage(false, "Hello"));
        LinearLayout parent = new LinearLayout(app);
        LinearLayout left = (LinearLayout) chat.getView(0, null, parent);
        LinearLayout right = (LinearLayout) chat.getView(1, null, parent);
        // The gravity is masked so that other bits, such as vertical gravity, do not affect the
        // check.
        assertEquals(Gravity.START, left.getGravity() & Gravity.START);
        assertEquals(Gravity.END, right.getGravity() & Gravity.END);
        assertEquals("Hi Ann", ((TextView) left.findViewById(R.id.text)).getText().toString());
        assertEquals("Hello", ((TextView) right.findViewById(R.id.text)).getText().toString());
    }
}
