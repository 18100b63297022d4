/*
 * Screen that records speech while its toggle is on and shows up to three recognised alternatives,
 * or an error text, in a text view. Turning the toggle on asks for the audio permission, and
 * listening starts only in the permission callback; turning it off stops listening. The recognizer
 * callbacks drive the progress bar: a spinner while waiting, a level bar fed by onRmsChanged while
 * speech is heard, and hidden once the toggle goes off.
 */
package com.brivaza.angel;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.speech.RecognitionListener;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.brivaza.R;

import java.util.ArrayList;

public class VoiceRecognitionActivity extends AppCompatActivity implements RecognitionListener{
    private TextView resultText;
    private ProgressBar progressBar;
    private SpeechRecognizer recognizer = null;
    private Intent recognizerIntent;
    private ToggleButton micToggle;

    private String tag = "VoiceRecognitionActivity";

    @Override
    public void onBeginningOfSpeech() {
        Log.i(tag, "onBeginningOfSpeech");
        // Switches from the spinner to a level bar with a maximum of 10; onRmsChanged then sets
        // the progress from the dB value cast to int, so values above 10 show as full and negative
        // ones as empty.
        progressBar.setIndeterminate(false);
        progressBar.setMax(10);
    }

    @Override
    public void onBufferReceived(byte[] buffer) {
        // Joining the array to a string logs its identity, not its contents.
        Log.i(tag, "onBufferReceived: " + buffer);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main6);

        resultText = findViewById(R.id.textView1);
        progressBar = findViewById(R.id.progressBar1);
        micToggle = findViewById(R.id.toggleButton1);
        // The bar stays hidden until the toggle is switched on.
        progressBar.setVisibility(View.INVISIBLE);

        // One recognizer serves every toggle of the button until onStop destroys it. onRestart
        // makes a new one.
        recognizer = SpeechRecognizer.createSpeechRecognizer(this);
        Log.i(tag, "isRecognitionAvailable: " + SpeechRecognizer.isRecognitionAvailable(this));

        recognizer.setRecognitionListener(this);

        recognizerIntent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        // Asks for English results, the free-form model and at most three alternatives, which
        // onResults shows one per line.
        recognizerIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_PREFERENCE, "en");

        recognizerIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        recognizerIntent.putExtra(RecognizerIntent.EXTRA_MAX_RESULTS, 3);

        micToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                if (isChecked) {

                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.setIndeterminate(true);

                    // listening starts once the permission result arrives
                    ActivityCompat.requestPermissions(
                            VoiceRecognitionActivity.this,
                            new String[]{Manifest.permission.RECORD_AUDIO},
                            100
                    );


                } else {
                    progressBar.setIndeterminate(false);
                    progressBar.setVisibility(View.INVISIBLE);
                    // stopListening ends capture; speech already heard can still be delivered to
                    // onResults.
                    recognizer.stopListening();
                }
            }
        });

    }

    @Override
    public void onEndOfSpeech() {
        Log.i(tag, "onEndOfSpeech");
        progressBar.setIndeterminate(true);
        // Unchecking the toggle runs its listener, so the bar is hidden and stopListening is
        // called.
        micToggle.setChecked(false);
    }

    @Override
    public void onError(int errorCode) {
        String errorMessage = errorMessage(errorCode);
        Log.d(tag, "FAILED " + errorMessage);
        resultText.setText(errorMessage);
        // Resetting the toggle goes through the same off branch, hiding the bar and stopping
        // listening.
        micToggle.setChecked(false);
    }

    @Override
    public void onEvent(int arg0, Bundle arg1) {
        Log.i(tag, "onEvent");
    }

    @Override
    public void onPartialResults(Bundle arg0) {
        Log.i(tag, "onPartialResults");
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onReadyForSpeech(Bundle arg0) {
        Log.i(tag, "onReadyForSpeech");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // Code 100 matches the request made in the toggle listener; other codes are ignored.
            case 100: {
                // An empty result array, as when the request is interrupted, is treated the same
                // as a denial.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    recognizer.startListening(recognizerIntent);
                } else {
                    // On denial the toggle stays on and the bar keeps spinning until the user
                    // switches it off.
                    Toast.makeText(this, "Permission Denied!", Toast.LENGTH_SHORT)
                            .show();
                }
            }
        }
    }




    @Override
    protected void onRestart() {
        super.onRestart();
        // onStop destroyed the previous recognizer, so a new one, with this activity as listener,
        // is needed before listening can start again.
        recognizer = SpeechRecognizer.createSpeechRecognizer(this);
        recognizer.setRecognitionListener(this);
    }

    @Override
    public void onResults(Bundle results) {
        Log.i(tag,"onResults");
        ArrayList<String> res = results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
        String items = "";
        // Each alternative is followed by a newline, the last one too; for example, results hello
        // and yellow show as hello, a line break, yellow and a final line break.
        for (String s : res)
            items += s + "\n";

        resultText.setText(items);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onRmsChanged(float rmsdB) {
        Log.i(tag, "onRmsChanged: " + rmsdB);
        progressBar.setProgress((int) rmsdB);
    }

    @Override
    protected void onStop() {
        super.onStop();
        if(recognizer != null) {
            // Releases the recognizer; onRestart creates its replacement.
            recognizer.destroy();
            Log.i(tag, "destroy");
        }
    }

    /**
     * Maps a SpeechRecognizer error code to display text; any code not listed falls back to a
     * generic retry message.
     */
    public static String errorMessage(int errorCode){
        String errorMessage;
        switch (errorCode) {
            case SpeechRecognizer.ERROR_AUDIO:
                errorMessage = "Audio recording error";
                break;
            case SpeechRecognizer.ERROR_CLIENT:
                errorMessage = "Client side error";
                break;
            case SpeechRecognizer.ERROR_INSUFFICIENT_PERMISSIONS:
                errorMessage = "Insufficient permissions";
                break;
            case SpeechRecognizer.ERROR_NETWORK:
                errorMessage = "Network error";
                break;
            case SpeechRecognizer.ERROR_NETWORK_TIMEOUT:
                errorMessage = "Network timeout";
                break;
            case SpeechRecognizer.ERROR_NO_MATCH:
                errorMessage = "No match";
                break;
            case SpeechRecognizer.ERROR_RECOGNIZER_BUSY:
                errorMessage = "RecognitionService busy";
                break;
            case SpeechRecognizer.ERROR_SERVER:
                errorMessage = "error from server";
                break;
            case SpeechRecognizer.ERROR_SPEECH_TIMEOUT:
                errorMessage = "No speech input";
                break;
            default:
                errorMessage = "Didn't understand, please try again.";
                break;
        }
        return errorMessage;
    }
}
