/*
 * Drives the app's voice assistant end to end under Robolectric. Setup starts the signed-in app at
 * EntryActivity and keeps the TextToSpeech engine the app creates. say then feeds recognizer
 * results in, runs any BrainService the app starts, and reads back the last spoken text. The tests
 * cover wake-phrase commands and 911 dialing, brain answers before and after the brain loads, the
 * speech queue and engine settings, and the standalone recognition screen with its permission
 * flow. The Speaking shadow lets a test hold the engine in a speaking state.
 */
package com.brivaza.angel;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.os.Bundle;
import android.speech.SpeechRecognizer;
import android.speech.tts.TextToSpeech;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.brivaza.LocalHost;
import com.brivaza.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSpeechRecognizer;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Voice commands and speech from the app's start on the dashboard, and the voice screen. */
@RunWith(RobolectricTestRunner.class)
@Config(application = LocalHost.SignedInApp.class, shadows = VoiceTest.Speaking.class)
public class VoiceTest {
    /** The engine while a long text is still being spoken. */
    @Implements(TextToSpeech.class)
    public static class Speaking extends ShadowTextToSpeech {
        /**
         * Static so a test can flip it while the app holds the engine; a test that sets it true
         * must set it back to false, or later tests in the same run would still get true.
         */
        static boolean on;

        /**
         * Replaces the shadow's own answer, so whenever the app polls isSpeaking it sees whatever
         * the test has set.
         */
        @Implementation
        protected boolean isSpeaking() {
            return on;
        }
    }

    private Application app;
    private TextToSpeech tts;

    @Before
    public void start() throws Exception {
        LocalHost.clearBrain();
        LocalHost.grantAll();
        LocalHost.follow(EntryActivity.class);
        app = RuntimeEnvironment.getApplication();
        // Read only after the entry activity has started, because the app creates its engine
        // during that start; every later spoken-text check goes through this instance.
        tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
    }

    /**
     * Packs the candidates in recognizer order under RESULTS_RECOGNITION, the key onResults
     * listeners read; results("hi", "high") gives a two-element list.
     */
    static Bundle results(String... words) {
        Bundle results = new Bundle();
        results.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(Arrays.asList(words)));
        return results;
    }

    /** Waits for the app to listen, gives it the words as the recognizer would, runs the services it starts, returns what it speaks. */
    private String say(String words) {
        // The first idle lets the app reach the point where it listens, so the latest recognizer
        // is the one waiting for input.
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        // Clearing first makes the return value null when this input produces no speech, which the
        // "no" step relies on.
        shadowOf(tts).clearLastSpokenText();
        shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnResults(results(words));
        // Drains every service start the input caused: BrainService starts are run in place with
        // create and startCommand and others are dropped, so a later getNextStartedService sees
        // only new starts.
        for (Intent i; (i = shadowOf(app).getNextStartedService()) != null; )
            if (i.getComponent().getClassName().equals(BrainService.class.getName()))
                Robolectric.buildService(BrainService.class, i).create().startCommand(0, 1);
        // The second idle lets replies posted to the main looper, including ones delayed up to
        // four seconds, reach the engine.
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        return shadowOf(tts).getLastSpokenText();
    }

    private void assertDialed() {
        // Consumes one started activity, so each dial request must be checked exactly once and in
        // order.
        Intent dial = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:911", dial.getDataString());
    }

    @Test
    public void wakePhraseCommands() {
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        // Startup alone must leave a recognizer listening, with the music stream muted while the
        // app waits for the wake phrase.
        assertNotNull(shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).getLastRecognizerIntent());
        assertTrue(((AudioManager) app.getSystemService(AudioManager.class)).isStreamMute(AudioManager.STREAM_MUSIC));
        // The greeting starts with Hi or Hello and includes the signed-in user's name.
        assertTrue(say("hey angel").matches("(Hi|Hello) Ann How can I help you\\?"));
        // Once the wake phrase is heard, the music stream is unmuted again.
        assertFalse(((AudioManager) app.getSystemService(AudioManager.class)).isStreamMute(AudioManager.STREAM_MUSIC));
        assertEquals("Sure. My name is Angel. I am your driving assistant. How can I help you today?", say("hi angel introduce yourself"));
        assertEquals("How can I help you? Do you want me to call 911?", say("hey angel help"));
        // A bare yes answers the pending 911 question without the wake phrase, and it yields a
        // dial intent rather than a direct call.
        assertEquals("OK. Dialing 911.", say("yes"));
        assertDialed();
        assertEquals("OK. Dialing 911.", say("call 911"));
        assertDialed();
        // Declining produces no speech at all, so the cleared text stays null.
        assertNull(say("no"));
        say("hey angel close your eyes");
        // The controller sits in a static field of AKA; state is a bit set, so only the CLOSED bit
        // is compared and other flags may also be set.
        int state = ReflectionHelpers.getField(ReflectionHelpers.getStaticField(AKA.class, "alertController"), "state");
        assertEquals(AlertController.CLOSED, state & AlertController.CLOSED);
    }

    @Test
    public void questionsAreAnsweredByTheBrain() throws Exception {
        // Taking the brain's start intent here keeps say from running it, so the first question is
        // asked while the brain is not loaded.
        Intent brainStart = shadowOf(app).getNextStartedService();
        assertEquals("Sorry. I can't help you with that.", say("hey angel what is a yellow light"));
        Robolectric.buildService(BrainService.class, brainStart).create().startCommand(0, 1);
        while (!AKA.isBrainReady()) Thread.sleep(10);
        assertEquals("A steady yellow light means the signal is about to turn red. Stop if you can do so safely.",
                say("hey angel what does a yellow light mean"));
        // An unanswerable question and an unrecognised command get different replies.
        assertEquals("Sorry I don't know.", say("hey angel what is a quasar"));
        assertEquals("I didn't understand you. Can you repeat please?", say("hey angel sing a song"));
    }

    @Test
    public void speechQueueSpeaksTheLastText() {
        // Firing onInit with SUCCESS is what makes the app configure the engine. The checks below
        // read TextToSpeech's private mParams, where setPitch and setSpeechRate store their factor
        // times 100, so 70 and 80 mean 0.7 and 0.8.
        shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        assertEquals(Locale.US, shadowOf(tts).getCurrentLanguage());
        Bundle params = ReflectionHelpers.getField(tts, "mParams");
        assertEquals(70, params.getInt(TextToSpeech.Engine.KEY_PARAM_PITCH));
        assertEquals(80, params.getInt(TextToSpeech.Engine.KEY_PARAM_RATE));
        AKA aka = (AKA) app;
        // Both texts are set before the looper runs and only the later one is spoken, so a pending
        // text is replaced rather than queued.
        aka.setPendingSpeech("Take it easy");
        aka.setPendingSpeech("Slow down.");
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        assertEquals(Arrays.asList("Slow down."), shadowOf(tts).getSpokenTextList());
        aka.setPendingSpeech("Keep eyes on the road");
        // A blank text marks speech finished at once and replaces the pending text without being
        // spoken, so the spoken list still holds one entry.
        aka.setPendingSpeech(" ");
        assertTrue(ReflectionHelpers.<Boolean>getField(aka, "speechFinished"));
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        assertEquals(1, shadowOf(tts).getSpokenTextList().size());
        // With no progress listener, the app can only learn that speech ended by polling
        // isSpeaking through the Speaking shadow.
        tts.setOnUtteranceProgressListener(null);
        Speaking.on = true;
        aka.setPendingSpeech("Keep eyes on the road");
        // The engine reports speaking for twelve seconds, and the app must not stop it during that
        // time.
        ShadowLooper.idleMainLooper(12, TimeUnit.SECONDS);
        assertFalse(shadowOf(tts).isStopped());
        Speaking.on = false;
        // After isSpeaking turns false, the engine is stopped within eight more seconds.
        ShadowLooper.idleMainLooper(8, TimeUnit.SECONDS);
        assertTrue(shadowOf(tts).isStopped());
    }

    @Test
    public void voiceRecognitionScreenShowsCandidatesAndErrors() {
        // setup runs create, start and resume, so the screen's views and recognizer exist.
        var controller = Robolectric.buildActivity(VoiceRecognitionActivity.class).setup();
        VoiceRecognitionActivity screen = controller.get();
        ToggleButton toggle = screen.findViewById(R.id.toggleButton1);
        TextView text = screen.findViewById(R.id.textView1);
        // Checking the toggle requests RECORD_AUDIO; listening starts only once the grant is
        // delivered.
        toggle.setChecked(true);
        ShadowActivity.PermissionsRequest asked = shadowOf(screen).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.RECORD_AUDIO}, asked.requestedPermissions);
        screen.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        ShadowSpeechRecognizer recognizer = shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer());
        assertNotNull(recognizer.getLastRecognizerIntent());
        recognizer.triggerOnResults(results("hi", "high"));
        // Each candidate is shown on its own line, followed by a trailing newline.
        assertEquals("hi\nhigh\n", text.getText().toString());
        recognizer.triggerOnError(SpeechRecognizer.ERROR_NO_MATCH);
        // A no-match error shows its message and unchecks the toggle.
        assertEquals("No match", text.getText().toString());
        assertFalse(toggle.isChecked());
        // An error code the screen does not map falls back to a generic retry message.
        recognizer.triggerOnError(99);
        assertEquals("Didn't understand, please try again.", text.getText().toString());
        screen.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("Permission Denied!", ShadowToast.getTextOfLatestToast());

        // A full stop and restart cycle must leave the screen's recognizer field holding a live
        // recognizer, which a new toggle and grant then uses.
        controller.pause().stop().restart().start().resume();
        ShadowSpeechRecognizer again = shadowOf(ReflectionHelpers.<SpeechRecognizer>getField(screen, "recognizer"));
        assertFalse(again.isDestroyed());
        toggle.setChecked(true);
        screen.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        assertNotNull(again.getLastRecognizerIntent());
    }
}
