package com.brivaza.angel;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.hardware.Camera;
import android.hardware.GeomagneticField;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.PowerManager;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.speech.RecognitionListener;
import android.speech.SpeechRecognizer;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.speech.tts.Voice;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.util.SparseIntArray;
import android.view.Surface;
import android.view.View;
import android.view.WindowManager;
import android.widget.Chronometer;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.brivaza.R;
import com.brivaza.angel.util.AppUtils;
import com.brivaza.camera.FileUtils;
import com.brivaza.trips.Accident;
import com.brivaza.trips.BackgroundDetectedActivitiesService;
import com.brivaza.trips.Trip;
import com.brivaza.trips.TripDatabase;
import com.brivaza.trips.TripStats;
import com.brivaza.trips.TripSummary;
import com.brivaza.vision.driver.FaceDrowsinessGraphic;
import com.brivaza.vision.driver.camera2.others.CameraCallbacks;
import com.brivaza.vision.driver.camera2.others.CameraSourcePreviewExtended;
import com.brivaza.vision.driver.camera2.others.DriverFrameListener;
import com.brivaza.vision.driver.camera2.others.DriverSpeedListener;
import com.brivaza.vision.driver.camera2.others.DriverStateListener;
import com.brivaza.vision.driver.camera2.others.FaceListeners;
import com.brivaza.vision.driver.camera2.others.GraphicOverlayExtended;
import com.brivaza.vision.road.NativeLoader;
import com.brivaza.vision.road.RoadDetector;
import com.brivaza.vision.road.RoadDetectorFactory;
import com.brivaza.vision.road.RoadObject;
import com.brivaza.vision.road.extended.CvCameraPreview;
import com.crashlytics.android.Crashlytics;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.MultiProcessor;
import com.google.android.gms.vision.Tracker;
import com.google.android.gms.vision.face.Face;
import com.google.android.gms.vision.face.FaceDetector;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.FirebaseAuth;
import com.google.maps.android.SphericalUtil;
import io.fabric.sdk.android.Fabric;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import org.bytedeco.javacv.AndroidFrameConverter;
import org.bytedeco.javacv.Frame;
import org.bytedeco.javacv.FrameRecorder;
import org.bytedeco.javacv.OpenCVFrameConverter;

import org.bytedeco.opencv.global.opencv_core;
import org.bytedeco.opencv.global.opencv_imgproc;
import org.bytedeco.opencv.opencv_core.Mat;
import org.bytedeco.opencv.opencv_core.MatVector;
import org.bytedeco.opencv.opencv_core.Point;
import org.bytedeco.opencv.opencv_core.Point2f;
import org.bytedeco.opencv.opencv_core.Rect;
import org.bytedeco.opencv.opencv_core.Scalar;
import org.bytedeco.opencv.opencv_core.Size;
import org.bytedeco.opencv.opencv_imgproc.Vec4iVector;

/**
 * Besides being the Application, this object is the listener for the road preview frames,
 * text-to-speech initialisation, speech recognition, GPS and the two sensors, so the callback
 * methods below arrive from those platform services rather than from other code in this class.
 */
public class AKA extends Application implements
    CvCameraPreview.CameraViewListener, TextToSpeech.OnInitListener, RecognitionListener,
    LocationListener, Marker, SensorEventListener {

  private final static String logTag = AKA.class.getName();

  public static boolean eventBusRegistered = true;
  public static boolean debugMode = false;
  public static boolean pendingRestart = false;

  /**
   * The four video folders are assigned only by initFirebaseUser when a user is signed in, so they
   * stay null otherwise; endTrip empties the two tmp folders when it closes a trip that has a
   * start time.
   */
  public static File dirDriverVideos = null;
  public static File dirDriverTmp = null;

  public static File dirRoadVideos = null;
  public static File dirRoadTmp = null;

  /**
   * Maps Surface rotation constants to degrees, filled once in the static block below;
   * getDisplayRotation performs the same mapping with its own switch instead of reading this
   * table.
   */
  final static SparseIntArray rotationByOrientation = new SparseIntArray();


  /**
   * Gates the speed loop: a tick reschedules itself only while this is true. attachRoadView sets
   * it true, while attachDashboardView and resetState set it false, and the warning methods set
   * captureActive only while it is true.
   */
  public static boolean cameraEnabled = true;
  /**
   * Static, so the last attached overlay or dashboard and its alert controller are shared by every
   * caller; after attachRoadView or attachDashboardView, at most one of foregroundService and
   * dashboardHelper is non-null, and resetState clears both the overlay and the controller.
   */
  private static FWS foregroundService;
  private static DSH dashboardHelper;
  private static AlertController alertController;

  /**
   * Chooses between spoken and vibration-only warnings, lets handleActivity open the driving-start
   * dialog, and lets showEmergencyDialog start FWS; onCreate sets it to true.
   */
  private static boolean voiceAlertsEnabled = true;
  /**
   * Assigned from outside this class; startTrip resets it to zero and restarts it only when it is
   * non-null.
   */
  public static Chronometer tripChronometer;
  /**
   * Both are set by brainConnection when the bind completes; isBrainReady returns false until then
   * and again after onServiceDisconnected clears the flag.
   */
  private static boolean brainBound = false;
  private static BrainService brainService;

  /**
   * Set to true on the first non-null location update and not reset anywhere in this class.
   */
  public static boolean hasLocationFix = false;

  /**
   * The dashboard shows the driver camera when true and the road camera when false. DSH saves it
   * to the preference "driver_view"; onCreate reads it back. DPA sets driverViewActive and clears
   * roadViewActive.
   */
  public boolean driverView = true;
  public boolean driverViewActive = false;
  public static boolean roadViewActive = false;

  static {
    rotationByOrientation.put(Surface.ROTATION_0, 0);
    rotationByOrientation.put(Surface.ROTATION_90, 90);
    rotationByOrientation.put(Surface.ROTATION_180, 180);
    rotationByOrientation.put(Surface.ROTATION_270, 270);
  }

  /**
   * detectRoadObjects switches on detectorModel; only the TF_OD_API branch maps boxes into
   * mappedRecognitions, so a new constant would fall to the default branch and pass an empty list
   * to onDetections.
   */
  enum DetectorModel {
    TF_OD_API
  }

  // Detect roadobject with TF
  private static final DetectorModel detectorModel = DetectorModel.TF_OD_API;

  static {
    new Size(640, 480);
    new Scalar(0.0, 125.0, 0.0, 1.0);
  }

  /**
   * Side in pixels of the square image the detector receives; loadRoadModel passes it to the
   * factory as well.
   */
  final static int DETECTOR_INPUT_SIZE = 300;


  /**
   * Fetched in startTrip, which is also the only place that assigns currentTrip, so whenever
   * endTrip sees a non-null currentTrip this handle is already set.
   */
  private TripDatabase tripDatabase;
  private HandlerThread inferenceThread;

  /**
   * The database row for the trip in progress, set by startTrip and cleared by endTrip;
   * onLocationChanged and onSensorChanged insert warning and accident rows only while it is
   * non-null.
   */
  private Trip currentTrip;

  /**
   * Coordinates of the previous location update, used to decide whether the device moved between
   * updates; the first update seeds them so the comparisons never unbox a null.
   */
  private Double lastLatitude;
  private Double lastLongitude;

  private Sensor magnetometer;
  private FaceDrowsinessGraphic faceTracker;
  private SensorManager sensorManager;
  private Sensor accelerometer;

  /**
   * onCameraFrame writes frames to it only while recording is true and it is non-null;
   * stopRecorder stops it and ignores a null recorder.
   */
  private FrameRecorder recorder;

  /**
   * Created by initFaceListeners and passed back into attachCameraListeners by refreshCamera,
   * which stores them again together with the views.
   */
  private DriverFrameListener roadFrameListener;
  private DriverSpeedListener roadSpeedListener;
  private DriverStateListener roadStateListener;

  private AudioManager audioManager;

  private DriverFrameListener driverFrameListener;
  private DriverSpeedListener driverSpeedListener;
  private DriverStateListener driverStateListener;

  private PowerManager powerManager;
  private IntentFilter phoneStateFilter;
  /**
   * Raw accelerometer axes, updated only while speed is above 10 in the current unit.
   */
  private float accelX;
  private float accelY;
  private float accelZ;

  private SharedPreferences prefs;

  /**
   * Set by initFirebaseUser; startTrip and handleVoiceCommand dereference it, so both need a
   * signed-in user.
   */
  private com.google.firebase.auth.UserInfo firebaseUser;
  private LocationManager locationManager;

  private BrainReceiver brainReceiver;
  private SpeechRecognizer speechRecognizer;

  /**
   * Created once by initTextToSpeech; onInit configures it later, and speakPending, stopSpeech and
   * the brain loop test it for null before use.
   */
  private TextToSpeech tts;
  private SpeedReceiver speedReceiver;

  /**
   * Box colours in drawDetections: dangerColor when the object is inside the speed-banded range
   * while moving, warningColor when it is within 16 ft while stopped.
   */
  public static final Scalar warningColor = AppUtils.parseHexColor("#ffa500");
  public static final Scalar dangerColor = AppUtils.parseHexColor("#8B0000");

  static {
    AppUtils.parseHexColor("#00008b");
  }

  /**
   * Refreshed from every road frame in onCameraFrame; initMatBuffers sizes its last Mat from
   * frameHeight and frameWidth, which are still 0 if no frame has been seen yet.
   */
  private int frameHeight;
  private int frameWidth;
  private int horizonY;
  private double centerX;
  private double bottomY;

  /**
   * Latest location, stored before the null check in onLocationChanged so it can be null;
   * updateBearing applies magnetic declination only while it is non-null.
   */
  private Location lastLocation;
  private ArrayList<Location> locationHistory = new ArrayList<>();
  /**
   * SphericalUtil.computeLength measures this path in metres, which becomes the trip distance in
   * tripStats; endTrip converts that value to miles for the trip row.
   */
  private ArrayList<LatLng> latLngHistory = new ArrayList<>();
  /**
   * Plays on the music stream at volume 75 on ToneGenerator's 0 to 100 scale.
   */
  private ToneGenerator toneGenerator = new ToneGenerator(AudioManager.STREAM_MUSIC, 75);
  /**
   * Handlers made in field initialisers bind to the main looper, so the speed, brain and status
   * loops all run on the main thread and never overlap one another.
   */
  private Handler speedHandler = new Handler();
  private Runnable speedRunnable;
  private int speedIntervalMs = 8000;
  /**
   * The brain poll first runs 2 s after onCreate and then every brainIntervalMs (4 s); each tick
   * either speaks queued text or marks speech finished.
   */
  private Handler brainHandler = new Handler();
  private Runnable brainPollRunnable;
  private int brainIntervalMs = 4000;
  /**
   * Set by setPendingSpeech for non-blank text and cleared by speakPending; the brain loop reads
   * it to decide between speaking and marking speech finished.
   */
  private boolean hasPendingSpeech = false;
  private Handler statusHandler = new Handler();
  private Runnable statusRunnable;
  private int statusIntervalMs = 4000;
  /**
   * When true, the next status tick stops the engine and calls onSpeechTimeout, which starts
   * recognition if a view and alert controller are attached.
   */
  private boolean speechFinished = false;

  private long lastFrameTimeMs = 0;

  /**
   * frameConverter is assigned in onCreate and used only under frameLock, which serialises
   * recorder writes between frame callbacks.
   */
  private OpenCVFrameConverter.ToMat frameConverter = null;
  private final Object frameLock = new Object();

  /**
   * Set by a help request; a later reply starting with "yes" opens the dialer only while it is
   * true, and "no don't call 911" or a bare 911 command clears it.
   */
  private boolean dialPending = false;

  /**
   * Returned by estimateTimeToCollision when speed is not positive or the unit string is not
   * recognised; drawDetections prints it in mph mode as "-1.00s".
   */
  public static double unknownTtc = -1;

  /**
   * Replaced with a fresh instance by startTrip; its isActive flag decides whether a location
   * update extends the current trip or looks for a new one.
   */
  public TripStats tripStats = new TripStats();


  /**
   * Holds "mph" or "km/h": onLocationChanged sets it on each update and setSpeedUnits sets it when
   * units change, and drawDetections, warnObstacle and sendSlowDownWarning branch on exactly these
   * two strings.
   */
  public static String speedUnits = "mph";

  static {
    new NativeLoader();
  }

  /**
   * gravity and geomagnetic hold low-pass filtered readings that feed the heading; accelValues and
   * magnetValues keep the raw copies used once accelReady is set.
   */
  private float[] gravity = new float[3];
  private float[] geomagnetic = new float[3];
  private float[] accelValues = new float[3];
  private float[] magnetValues = new float[3];

  /**
   * Becomes true after the first accelerometer reading taken above speed 10; from then on every
   * sensor event recomputes orientation from the raw copies.
   */
  private boolean accelReady = false;

  private float azimuthRadians = 0.0f;
  private double headingDegrees = Double.NaN;
  private double smoothedHeading = Double.NaN;
  private long lastHeadingTime = -1;
  /**
   * One of eight compass sectors, recomputed and sent to messageCallbacks on each magnetometer
   * event.
   */
  private String compassDirection = "";
  private float[] rotationMatrix = new float[9];

  private float[] orientationAngles = new float[3];

  /**
   * Filled by the add and remove methods below; the notify methods walk them by index on whatever
   * thread raised the event.
   */
  private List<SpeedLimitCallback> speedLimitCallbacks = new ArrayList<>();
  private List<PointCallback> pointCallbacks = new ArrayList<>();
  private List<StateListener> stateListeners = new ArrayList<>();

  private List<MessageCallback> messageCallbacks = new ArrayList<>();

  private OpenCVFrameConverter.ToMat bitmapConverter = new OpenCVFrameConverter.ToMat();

  /**
   * Incremented once per detection pass and handed to onDetections as its timestamp argument.
   */
  private long frameCount = 0;

  /**
   * Rebuilt for each detection batch with one entry per detection that has a box, including boxes
   * later dropped as too small; each pair holds the score and a new, empty RectF.
   */
  final List<Pair<Float, RectF>> trackedBoxes = new LinkedList<>();

  /**
   * Holds up to 10 objects from the latest batch, each at least 16 px in width and height;
   * drawDetections draws from this list.
   */
  private final List<RoadObject> roadObjects = new LinkedList<>();

  /**
   * Stays null when loadRoadModel fails; detect then throws a NullPointerException, which
   * onCameraFrame catches and logs, so the frame is returned with no boxes drawn.
   */
  private RoadDetector roadDetector;

  /**
   * Refreshed from the current configuration on every frame and in attachCameraListeners.
   */
  private int orientation = Configuration.ORIENTATION_PORTRAIT;

  /**
   * Speed in the current speedUnits, converted from the location's metres per second, and 0 when
   * an update carries no speed.
   */
  private double speed = 0;
  /**
   * The last recognised phrase; handleVoiceCommand strips wake words from it, and handleAnswer
   * reads it to choose a fallback reply.
   */
  private String lastSpokenText = "";

  /**
   * Text waiting to be spoken; setPendingSpeech replaces it outright, so the last call before a
   * brain tick decides what is said.
   */
  private String pendingSpeech = "";
  /**
   * speakPending speaks only while this is true; a brain answer whose voice extra reads "enabled"
   * sets it to true.
   */
  private boolean voiceEnabled = true;
  /**
   * Updated by the speed-limit callback registered in onCreate; a limit of 0 means none is known
   * and turns off the overspeed check in onLocationChanged.
   */
  private String speedLimitText = "";
  private int speedLimit = 0;

  private boolean speechStarted = true;
  /**
   * Counts consecutive SpeedReceiver readings above the threshold; any reading at or below it
   * resets the count to 0.
   */
  private int overSpeedCount = 0;

  private boolean recording = false;

  private FirebaseAuth firebaseAuth;

  private String userId = "";

  public boolean captureActive = false;

  private FirebaseAnalytics analytics;

  /**
   * Loaded from or created by loadDeviceId once per process.
   */
  private String deviceId = null;

  private String speedThresholdText = "0";

  /**
   * attachCameraListeners builds one of these two face camera sources according to portraitMode;
   * startCameraCapture starts it and nulls it after an IOException.
   */
  private FaceListeners legacyCameraSource = null;

  private CameraCallbacks cameraSource = null;
  private boolean portraitMode = true;
  private FaceDetector faceDetector = null;

  /**
   * Both hold 0.0 until the first location update, so trip start coordinates and getCountryCode
   * use 0.0 before any position is known.
   */
  protected Double latitude = 0.0;
  protected Double longitude = 0.0;
  private boolean firstLocation = true;

  /**
   * prevConfidence keeps the previous type-0 confidence; a type-2 confidence above it while speed
   * is 0 lets handleActivity end the trip.
   */
  private int prevConfidence = 0;

  private int confidence = 0;
  private int stillConfidence = 0;

  /**
   * Limits spoken slow-down warnings to one per 5000 ms of elapsedRealtime.
   */
  private long lastWarningTime = 0;
  /**
   * Set to -1 when no trip is running; endTrip passes it to addAccumulatedTime and then resets it
   * to -1.
   */
  private long lastStationaryTime = -1;

  /**
   * Set by start, resume, stop and destroy callbacks and cleared on pause, so it is null between
   * one activity pausing and the next starting.
   */
  private Activity currentActivity;

  private Handler mainHandler = new Handler();

  private CvCameraPreview cvPreview;
  private GraphicOverlayExtended graphicOverlay;
  private CameraSourcePreviewExtended cameraPreview;

  /**
   * Assigned in onCreate and replaced in registerActivityReceiver; the second instance is the one
   * registered with LocalBroadcastManager.
   */
  private BroadcastReceiver activityReceiver;
  private c.c.c.b_2 speedSignReader;

  /**
   * Reset by startTrip and incremented by refreshCamera after each attachCameraListeners call that
   * does not throw.
   */
  private int cycleCount = 0;

  /**
   * brainService and brainBound are static, so isBrainReady can be called without an AKA
   * reference; onServiceDisconnected clears only the flag.
   */
  private ServiceConnection brainConnection = new ServiceConnection() {
    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
      BrainService.LocalBinder binder = (BrainService.LocalBinder) service;
      brainService = binder.getService();
      brainBound = true;
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
      brainBound = false;
    }
  };

  /**
   * Registered on the engine in onInit; both completion and error clear pendingSpeech and set
   * speechFinished, which lets the status loop move on to listening.
   */
  private final UtteranceProgressListener speechProgressListener = new UtteranceProgressListener() {
    @Override
    public void onDone(String utteranceId) {
      speechStarted = false;
      pendingSpeech = "";
      speechFinished = true;
    }

    @Override
    public void onError(String utteranceId) {
      pendingSpeech = "";
      speechFinished = true;
    }

    @Override
    public void onStart(String utteranceId) {
      if (speechStarted) speechStarted = false;
    }
  };

  /**
   * The platform constructs the Application before attaching its base Context, so system services
   * are not usable here and all service setup waits for onCreate.
   */
  public AKA() {
    new AndroidFrameConverter();
    new NativeLoader();
    new LinkedList<>();
    new Paint();
    new MatVector();
    new SimpleDateFormat("yyyyMMdd_HHmmss_a", Locale.getDefault());
    Boolean.valueOf(false);
    new BroadcastReceiver() {
      @Override
      public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (BluetoothDevice.ACTION_FOUND.equals(action)) {

          BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
          String deviceName = device.getName();
          String deviceHardwareAddress = device.getAddress(); // MAC address
        }
      }
    };
  }


  /**
   * Returns false until brainConnection has connected, and again after a disconnect clears
   * brainBound.
   */
  public static boolean isBrainReady() {
    if (brainBound) return brainService.isBrainReady();
    else return false;
  }

  /**
   * Listens through LocalBroadcastManager, so only broadcasts sent inside this process with one of
   * the three actions reach BrainReceiver; BrainReceiver compares against these exact strings, so
   * both places must change together.
   */
  private void registerBrainReceiver() {

    IntentFilter brainIntentFilter = new IntentFilter("com.brivaza.angelangel.BROADCAST_ACTION_BRAIN_STATUS");
    brainIntentFilter.addAction("com.brivaza.angel.BROADCAST_ACTION_BRAIN_ANSWER");
    brainIntentFilter.addAction("com.brivaza.angel.BROADCAST_ACTION_LOGGER");
    brainReceiver = new BrainReceiver();
    LocalBroadcastManager.getInstance(this).registerReceiver(brainReceiver, brainIntentFilter);
    isBrainReady();
  }

  /**
   * SpeedReceiver is registered with the context's registerReceiver rather than
   * LocalBroadcastManager, so it receives UPDATE_SPEED broadcasts sent through the system.
   */
  private void initLocationAndReceivers() {
    locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
    speedReceiver = new SpeedReceiver();
    IntentFilter filter = new IntentFilter("com.brivaza.angel.UPDATE_SPEED");
    registerReceiver(speedReceiver, filter);
  }

  /**
   * Builds the detector from the bundled model and label assets at DETECTOR_INPUT_SIZE; a failure
   * is only logged to Crashlytics and leaves roadDetector null.
   */
  private void loadRoadModel() {
    try {
      roadDetector = RoadDetectorFactory.create(getAssets(), "roaddetect.tflite",
          "file:///android_asset/labelmap.txt", DETECTOR_INPUT_SIZE, true);
    } catch (Exception e) {
      Crashlytics.logException(e);
    }
  }

  /**
   * Creates the engine once; initialisation completes asynchronously in onInit, so voice, pitch,
   * rate and the progress listener are set only after that. A construction failure is swallowed
   * and leaves tts null.
   */
  private void initTextToSpeech() {
    if (tts == null) {
      try {
        tts = new TextToSpeech(this, this);
      } catch (Exception e) {
      }
    }
  }


  /**
   * Runs once per process on the main thread before any activity or service starts. It reads speed
   * units from preferences, starts and binds the brain service, hooks lifecycle, sensors, GPS,
   * speech and receivers, and then posts three loops: speed and camera every 8 s, status every 4
   * s, and brain poll after 2 s and then every 4 s.
   */
  @Override
  public void onCreate() {
    super.onCreate();

    // Crashlytics is set up first so that Crashlytics.logException calls later in onCreate have
    // somewhere to report.
    Fabric.with(this, new Crashlytics());

    // Assigns analytics, which trip start, warning and accident events use, before GPS updates are
    // requested further down.
    initFirebaseUser();
    prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

    voiceAlertsEnabled = true;
    driverView = prefs.getBoolean("driver_view", true);

    // With neither unit key stored, mph is used; with either stored, miles_per_hour decides with a
    // default of false, so a stored kilometers_per_hour alone gives km/h.
    if (prefs.contains("miles_per_hour") || prefs.contains("kilometers_per_hour") == true) {
      if (prefs.getBoolean("miles_per_hour", false) == true) {
        speedUnits = "mph";
        speed = 0;
      } else {
        speedUnits = "km/h";
        speed = 0;
      }
    } else {
      speedUnits = "mph";
      speed = 0;
    }

    new CountDownTimer(30000, 1000) {
      @Override
      public void onTick(long millisUntilFinished) {
        if (millisUntilFinished < 27500)
          toneGenerator.startTone(ToneGenerator.TONE_CDMA_ABBR_ALERT, 250);
      }

      @Override
      public void onFinish() {
      }
    };

    // startService keeps the service running independently of the binding, and bindService with
    // BIND_AUTO_CREATE creates it if needed; brainConnection fills the static reference once
    // connected.
    try {
      BrainLogger.init(this);

      Intent brainServiceIntent = new Intent(this, BrainService.class);
      brainServiceIntent.setAction("com.brivaza.angel.BrainService.ACTION_START");
      startService(brainServiceIntent);

      bindService(brainServiceIntent, brainConnection, Context.BIND_AUTO_CREATE);
    } catch (Exception e) {
      Crashlytics.logException(e);
    }
    registerActivityLifecycleCallbacks(
        new Application.ActivityLifecycleCallbacks() {
          @Override
          public void onActivityStarted(Activity activity) {
            currentActivity = activity;
          }

          @Override
          public void onActivityStopped(Activity activity) {
            currentActivity = activity;
          }

          @Override
          public void onActivityResumed(Activity activity) {
            currentActivity = activity;
          }

          @Override
          public void onActivityPaused(Activity activity) {
            currentActivity = null;
          }

          @Override
          public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

          }

          @Override
          public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

          }

          @Override
          public void onActivityDestroyed(Activity activity) {
            currentActivity = activity;
            Log.d(logTag, "onActivityDestroyed:" + activity.getLocalClassName());
          }
        }
    );


    frameConverter = new OpenCVFrameConverter.ToMat();
    new OpenCVFrameConverter.ToIplImage();
    prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
    audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
    new Handler();
    activityReceiver = new BroadcastReceiver() {
      @Override
      public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action.equals("activity_intent")) {
          int type = intent.getIntExtra("type", -1);
          int confidence = intent.getIntExtra("confidence", 0);
          handleActivity(type, confidence);
        }
      }
    };
    loadDeviceId();
    speedSignReader = new c.c.c.b_2();
    // A numeric limit replaces speedLimit, and a null limit keeps the previous one; the signs get
    // the reported limit. A non-numeric string makes Integer.parseInt throw NumberFormatException
    // inside this callback.
    speedSignReader.a(new c.c.c.b_2.b_3() {
      @Override
      public void a(String limit, String label, String detail, String extra, float score) {
        if (limit == null) {

        } else {
          speedLimit = Integer.parseInt(limit);
          speedLimitText = Integer.toString(speedLimit);
        }
        notifySpeedLimitCallbacks(limit);
      }
    });


    sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
    accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
    magnetometer = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
    sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_GAME);
    sensorManager.registerListener(this, magnetometer, SensorManager.SENSOR_DELAY_GAME);
    powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
    powerManager.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "AutoFragment:ObdReader");
    phoneStateFilter = new IntentFilter("phone");
    phoneStateFilter.addAction("android.intent.action.PHONE_STATE");
    // Builds faceDetector, which attachCameraListeners later passes to every face camera builder,
    // so it must exist before the first speed tick.
    initFaceDetector();
    loadRoadModel();
    initTextToSpeech();
    // SpeechRecognizer has to be created and driven from the main thread; onCreate runs there, and
    // the status loop that calls startListening posts to a main-looper handler.
    speechRecognizer = SpeechRecognizer.createSpeechRecognizer(this);
    speechRecognizer.setRecognitionListener(this);
    initUnused();
    initFaceListeners();
    initLocationAndReceivers();
    // Must follow initLocationAndReceivers, which assigns the locationManager used here.
    requestGpsUpdates();

    // First runs 8 s after creation and reschedules itself only while cameraEnabled is true. Once
    // a tick sees cameraEnabled false the loop ends, until attachRoadView posts it again.
    speedHandler.postDelayed(speedRunnable = new Runnable() {
      @Override
      public void run() {
        checkVersionUpgrade();
        // getFromLocation inside getCountryCode is a blocking call and runs here on this
        // handler's thread. Every branch leaves exactly one of the three speed-sign flags true.
        String countryCode = getCountryCode();
        if (countryCode != null) {
          if (countryCode.equalsIgnoreCase("US")) {
            prefs.edit().putBoolean("speed_sign_united_states", true).commit();
            prefs.edit().putBoolean("speed_sign_canada", false).commit();
            prefs.edit().putBoolean("speed_sign_international", false).commit();
            setSpeedUnits(countryCode, "mph", null);
          } else if (countryCode.equalsIgnoreCase("CA")) {
            prefs.edit().putBoolean("speed_sign_united_states", false).commit();
            prefs.edit().putBoolean("speed_sign_canada", true).commit();
            prefs.edit().putBoolean("speed_sign_international", false).commit();
            // For CA, setSpeedUnits only rewrites the sign flags and leaves speedUnits and
            // miles_per_hour unchanged, so the unit there keeps following the stored preference.
            setSpeedUnits(countryCode, "km/h", null);
          } else {
            prefs.edit().putBoolean("speed_sign_united_states", false).commit();
            prefs.edit().putBoolean("speed_sign_canada", false).commit();
            prefs.edit().putBoolean("speed_sign_international", true).commit();
            setSpeedUnits(countryCode, "km/h", null);
          }
        }
        if (cameraEnabled) {
          // Flips on every tick, so refreshCamera alternates between opening and releasing the
          // face camera: at the 8 s interval the camera runs 8 s and rests 8 s. A warning that
          // sets captureActive to true makes the following tick flip it to false and release the
          // camera.
          captureActive = !captureActive;
          try {
            refreshCamera();
          } catch (Exception e) {
            Crashlytics.logException(e);
          }
          speedHandler.postDelayed(speedRunnable, speedIntervalMs);
        }
      }
    }, speedIntervalMs);

    // Every 4 s, stops the engine once speechFinished is set. speechFinished is set by the
    // utterance listener, by setPendingSpeech and speakPending with blank text, and by the brain
    // loop whenever nothing is pending and the engine is not speaking.
    statusHandler.postDelayed(statusRunnable = new Runnable() {
      @Override
      public void run() {
        if (speechFinished) {
          stopSpeech();
          onSpeechTimeout();
        }
        // Schedule the next execution
        statusHandler.postDelayed(statusRunnable, statusIntervalMs);
      }
    }, statusIntervalMs);

    // Speech is started here rather than in setPendingSpeech, so queued text waits up to 4 s;
    // recognition is stopped before speakPending starts the engine so the two do not run together.
    brainHandler.postDelayed(brainPollRunnable = new Runnable() {
      @Override
      public void run() {
        if (hasPendingSpeech) {
          stopListening();
          speakPending();
        } else if (tts == null || !tts.isSpeaking()) {
          speechFinished = true;
        }
        brainHandler.postDelayed(brainPollRunnable, brainIntervalMs);
      }
    }, 2000);

    inferenceThread = new HandlerThread("inference");
    inferenceThread.start();
    new Handler(inferenceThread.getLooper());
    checkVersionUpgrade();
    registerActivityReceiver();
    registerBrainReceiver();
    startDetectionService();
  }


  /**
   * Compares the constant 14 with version_code stored in the "Prefs" file and stores 14 on every
   * call. It returns true when nothing was stored (-1) or the stored value is lower: a stored 13
   * gives true, while 14 or 15 gives false.
   */
  private boolean checkVersionUpgrade() {
    SharedPreferences savedAppInfo = getSharedPreferences("Prefs", Context.MODE_PRIVATE);
    int currentVersion = 14;
    int previousVersion = savedAppInfo.getInt("version_code", -1);

    boolean updated = currentVersion != previousVersion && (previousVersion == -1 || currentVersion > previousVersion);

    // Update the shared preferences with the current version code
    savedAppInfo.edit().putInt("version_code", currentVersion).apply();

    return updated;
  }


  /**
   * Local broadcasts with action activity_intent carry the type and confidence; missing extras
   * default to -1 and 0, and handleActivity ignores type -1.
   */
  private void registerActivityReceiver() {

    activityReceiver = new BroadcastReceiver() {
      @Override
      public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action.equals("activity_intent")) {
          int type = intent.getIntExtra("type", -1);
          int confidence = intent.getIntExtra("confidence", 0);
          handleActivity(type, confidence);
        }
      }
    };
    LocalBroadcastManager.getInstance(this).registerReceiver(activityReceiver, new IntentFilter("activity_intent"));
  }

  private void requestGpsUpdates() {
    try {
      // use GPS provider
      locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, this);
    } catch (SecurityException e) {
      Log.d(logTag, "fail to request location update, ignore", e);
    } catch (IllegalArgumentException e) {
      Log.d(logTag, "network provider does not exist, " + e.getMessage());
    }
  }

  /**
   * Starts the service that, per the note on handleActivity, sends the activity_intent broadcasts
   * received above.
   */
  private void startDetectionService() {
    Intent intent = new Intent(getApplicationContext(), BackgroundDetectedActivitiesService.class);
    startService(intent);
  }

  /**
   * Reached from onLocationChanged when an inactive trip sees movement over 5 m at speed above 2,
   * or from the driving-start dialog's Yes button; both callers then set lastStationaryTime and
   * the start fields and log tripStart. It dereferences firebaseUser, so a signed-in user is
   * required.
   */
  private void startTrip() {
    cycleCount = 0;
    if (tripChronometer != null) {
      tripChronometer.stop();
      tripChronometer.setText("00:00:00");
      tripChronometer.setBase(SystemClock.elapsedRealtime());
      tripChronometer.start();
    }
    tripStats = new TripStats();
    tripStats.setActive(true);
    tripStats.setTitle(firebaseUser.getUid());
    tripStats.setNote(firebaseUser.getEmail());
    tripStats.setFlag(true);
    tripStats.setStartTime(SystemClock.elapsedRealtime());
    tripStats.setDuration(SystemClock.elapsedRealtime() - (SystemClock.elapsedRealtime() - tripStats.getDuration()));

    tripDatabase = TripDatabase.getInstance(getApplicationContext());

    // If insertTrip returns null, tripStats is still marked active, but no warning rows are stored
    // and endTrip leaves the database untouched. Start coordinates come from the last update, or
    // 0.0 before any has arrived.
    currentTrip = tripDatabase.insertTrip();
    if (currentTrip != null) {
      currentTrip.setStartLatitude(latitude);
      currentTrip.setStartLongitude(longitude);
      currentTrip.setStartTime(new Date());
    }


  }

  /**
   * Converts azimuth from radians to degrees, adds magnetic declination once a location exists,
   * and wraps the result into 0 to 360: -30 becomes (-30 % 360 + 360) % 360 = 330, and 370 becomes
   * 10.
   */
  private void updateBearing() {
    double bearing = (float) Math.toDegrees(azimuthRadians);

    if (!Double.isNaN(bearing)) {
      if (lastLocation == null) {
        headingDegrees = bearing;
      } else {
        headingDegrees = adjustForDeclination(bearing, lastLocation);
      }
      headingDegrees = (headingDegrees % 360 + 360) % 360; // 0 to 360, as the sectors read it

      // smoothedHeading follows headingDegrees only when more than 100 ms have passed since its
      // last change and the new value differs by 5 degrees or more, or while it is still NaN; the
      // compass sectors in onSensorChanged read headingDegrees, not this value.
      if (System.currentTimeMillis() - lastHeadingTime > 100
          && (Double.isNaN(smoothedHeading) || Math.abs(smoothedHeading - headingDegrees) >= 5)) {
        smoothedHeading = headingDegrees;
        lastHeadingTime = System.currentTimeMillis();
      }
    }
  }

  /**
   * Stops the road preview's camera view and removes it from layout; it does nothing while no
   * preview is attached.
   */
  public void hidePreview() {
    if (cvPreview != null) {
      cvPreview.disableView();
      cvPreview.setVisibility(View.GONE);
    }
  }

  public void stopSpeech() {
    if (tts != null) {
      tts.stop();
    }
  }

  /**
   * Called on each speed tick. When captureActive is true it hides the road preview and opens the
   * face camera through attachCameraListeners, swallowing exceptions. Otherwise it clears and
   * hides alerts, stops the face camera, and in overlay mode makes FWS.previewView visible again.
   */
  public void refreshCamera() {
    if (captureActive) {
      hidePreview();
      try {
        attachCameraListeners(cameraPreview, graphicOverlay,
            driverFrameListener, driverSpeedListener, driverStateListener,
            roadFrameListener, roadSpeedListener, roadStateListener);
        cycleCount++;
      } catch (Exception e) {
      }
    } else {
      if (alertController != null) {
        alertController.clearAlert();
        alertController.hideAlert();
      }

      try {
        if (cameraPreview != null) releaseCamera();
      } catch (Exception e) {
        Crashlytics.logException(e);
      }

      try {
        if (foregroundService != null) {
          FWS.previewView.setVisibility(View.VISIBLE);
          FWS.previewView.postInvalidate();
        }

      } catch (Exception e) {
      }
    }
  }

  /**
   * Undoes the mute that onSpeechTimeout applies before listening, 300 ms later on the main
   * thread; API 23 and above use ADJUST_UNMUTE, older versions the deprecated setStreamMute.
   */
  public void restoreVolume() {
    mainHandler.postDelayed(() -> {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC,
            AudioManager.ADJUST_UNMUTE, AudioManager.FLAG_PLAY_SOUND);

      } else {
        audioManager.setStreamMute(AudioManager.STREAM_MUSIC, false);
      }
    }, 300);
  }

  /**
   * Recognition error callback: unmutes media and clears the alert. It dereferences
   * alertController, which onSpeechTimeout checks is non-null before it starts a session.
   */
  @Override
  public void onError(int error) {
    restoreVolume();
    alertController.clearAlert();
  }

  @Override
  public void onInit(int status) {
    if (tts == null) return;
    if (status == TextToSpeech.SUCCESS) {
      tts.setLanguage(Locale.US);

      Voice voice = tts.getDefaultVoice();
      if (voice != null) {
        // List of Voices
        Set<Voice> voices = tts.getVoices();
        if (voices != null) {
          for (Voice el : voices) {

            if (el.getName().equals("en-us-x-sfg#female_3-local"))
              voice = el;
          }
        }
        tts.setVoice(voice);
      }
      tts.setPitch(0.7f);
      tts.setSpeechRate(0.8f);
      tts.setOnUtteranceProgressListener(speechProgressListener);
    }
  }

  @Override
  public void onLocationChanged(Location currentLocation) {
    lastLocation = currentLocation;
    if (currentLocation == null) return;
    hasLocationFix = true;
    this.latitude = currentLocation.getLatitude();
    this.longitude = currentLocation.getLongitude();
    // Location speed is in metres per second: 10 m/s gives 22.369 mph or 36 km/h. Here a missing
    // miles_per_hour counts as true whenever either unit key is stored.
    if (currentLocation.hasSpeed() == true) {
      if (prefs.contains("miles_per_hour") || prefs.contains("kilometers_per_hour") == true) {
        if (prefs.getBoolean("miles_per_hour", true) == true) {
          this.speed = currentLocation.getSpeed() * 2.2369;
          speedUnits = "mph";
        } else {
          this.speed = currentLocation.getSpeed() * 3.6f;
          speedUnits = "km/h";
        }
      } else {
        speedUnits = "mph";
        this.speed = currentLocation.getSpeed() * 2.2369;
      }

    } else {
      this.speed = 0.0d;
      if (prefs.contains("miles_per_hour") || prefs.contains("kilometers_per_hour") == true) {
        if (prefs.getBoolean("miles_per_hour", true) == true) {
          this.speed = 0.0d;
          speedUnits = "mph";
        } else {
          this.speed = 0.0d;
          speedUnits = "km/h";
        }
      } else {
        speedUnits = "mph";
        this.speed = 0.0d;
      }
    }

    // Seeding with the first position keeps lastLatitude and lastLongitude non-null before they
    // are unboxed in distanceBetween below.
    if (firstLocation) {
      lastLatitude = latitude;
      lastLongitude = longitude;
      firstLocation = false;
    }

    // With no trip active only the latest fix is kept, so a trip's distance counts from the fix
    // that started it.
    if (!tripStats.isActive()) {
      locationHistory.clear();
      latLngHistory.clear();
    }
    locationHistory.add(currentLocation);

    for (Location location : locationHistory) {
      latLngHistory.add(new LatLng(latitude, longitude));
    }

    Double distance = SphericalUtil.computeLength(latLngHistory);
    if (tripStats.isActive()) {
      tripStats.setDistance(distance);
      tripStats.setSpeed(speed);
    }
    notifyLocationListeners(this.latitude, this.longitude, speed);
    // An active trip counts as stationary when latitude and longitude equal the previous update's
    // values and speed is 0. The end dialog appears when more than 300000 ms (5 min) have passed
    // since lastStationaryTime, and every stationary update then refreshes lastStationaryTime. For
    // a trip started at t, a stationary update at t+6 min shows the dialog; one at t+6 min+1 s does
    // not.
    if (tripStats.isActive() && this.latitude.equals(lastLatitude) && this.longitude.equals(lastLongitude)) {
      if (speed == 0) {
        long time = SystemClock.elapsedRealtime();
        if (Math.abs(time - lastStationaryTime) > 300000) {
          tripStats.setMaxLongitude(longitude);
          tripStats.setMinLongitude(latitude);
          showDrivingEndDialog(100);
        }
        lastStationaryTime = time;
      }
    } else if (!tripStats.isActive()) {
      // distanceBetween writes the metres between this update and the previous one into
      // results[0]. A trip starts when that exceeds 5 m and speed exceeds 2 in the current unit: 8
      // m at 3 mph starts one, 4 m at 30 mph does not.
      float[] results = new float[2];

      Location.distanceBetween(this.latitude, this.longitude, lastLatitude, lastLongitude, results);

      float distanceInMeters = results[0];
      if (distanceInMeters > 5 && speed > 2.0) {
        startTrip();
        lastStationaryTime = tripStats.getStartTime();
        tripStats.setMaxLatitude(longitude);
        tripStats.setMinLatitude(latitude);
        tripStats.setSpeed(speed);
        Bundle payload = new Bundle();
        payload.putString("fromLatitude", "" + tripStats.getMinLatitude());
        payload.putString("fromLongitude", "" + tripStats.getMaxLatitude());
        payload.putString("drivingSpeed", "" + tripStats.getSpeed());
        payload.putString("startTime", "" + tripStats.getStartTime());

        analytics.logEvent("tripStart", payload);

      }
    }

    // Updated after the checks above, because those compare against the previous update's
    // position.
    lastLatitude = latitude;
    lastLongitude = longitude;

    // On each update the reader receives the threshold and the raw coordinates; its results come
    // back through the callback registered in onCreate.
    speedSignReader.a(getThreshold());
    speedSignReader.a(currentLocation.getLatitude(), currentLocation.getLongitude());
    currentLocation.hasAccuracy();
    // Runs only with a known limit and an update carrying speed. A speed equal to the limit does
    // nothing, and above it (speed + 5) > limit holds in every case, so each reading over the
    // limit stores a type-1 warning when a trip row exists and speaks at most once per 5000 ms: at
    // limit 50, a reading of 51 warns and 50 does not.
    if (currentLocation.hasSpeed()) {
      if (this.speedLimit > 0) {
        double currentSpeed = speed;
        if (currentSpeed >= speedLimit) {

          if (currentSpeed == speedLimit) {
          } else {
            if ((currentSpeed + 5.0d) > speedLimit) {

              Date currentTime = new Date();
              String formattedDate = new SimpleDateFormat("EEE MM/dd/yyyy hh:mm a", Locale.ENGLISH).format(currentTime).toString();
              TripSummary tripEvent = new TripSummary();
              tripEvent.setWarningType(1);
              tripEvent.setSpeed((int) speed);
              tripEvent.setSpeedLimit(speedLimit);
              tripEvent.setLatitude(latitude);
              tripEvent.setLongitude(longitude);
              tripEvent.setTimeStamp(currentTime.getTime());
              if (currentTrip != null) {
                tripEvent = TripDatabase.getInstance(this).insertWarning(currentTrip.getId().intValue(), tripEvent);
                tripStats.addWarning(tripEvent);
                Bundle payload = new Bundle();
                payload.putString("timestamp", "" + formattedDate);
                payload.putString("drivingSpeed", "" + speed);
                payload.putString("speedLimit", "" + speedLimit);
                payload.putString("speedUnits", "" + speedUnits);
                payload.putString("latitude", "" + latitude);
                payload.putString("longitude", "" + longitude);
                payload.putString("warningType", "1");
                analytics.logEvent("tripWarning", payload);
              }
              long time = SystemClock.elapsedRealtime();
              if (time - lastWarningTime > 5000) {
                lastWarningTime = time;
                sendSlowDownWarning();
              }

            }

          }
        }
      }
    }

  }

  @Override
  public void onLowMemory() {
    super.onLowMemory();
  }

  @Override
  public void onPartialResults(Bundle partialResults) {
    alertController.clearAlert();
  }

  @Override
  public void onResults(Bundle results) {
    restoreVolume();
    alertController.clearAlert();
    ArrayList<String> matches = results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
    for (int i = 0; i < matches.size(); i++) {
    }
    handleVoiceCommand(matches.get(0));
  }


  @Override
  public void onSensorChanged(SensorEvent event) {
    if (event.sensor.getType() == Sensor.TYPE_GYROSCOPE) {
      float pitch = event.values[0];
      float yaw = event.values[1];
      float roll = event.values[2];
    }

    if (event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
      // Low-pass filter with factor 0.8: each update keeps 80% of the old value and adds 20% of
      // the new, so a step from 0 to 50 µT reads 10, then 18, then 24.4.
      geomagnetic[0] = geomagnetic[0] * 0.8f + event.values[0] * (1 - 0.8f);
      geomagnetic[1] = geomagnetic[1] * 0.8f + event.values[1] * (1 - 0.8f);
      geomagnetic[2] = geomagnetic[2] * 0.8f + event.values[2] * (1 - 0.8f);

      System.arraycopy(event.values, 0, magnetValues, 0, event.values.length);

      if (gravity != null && geomagnetic != null) {
        float[] R = new float[9];
        float[] I = new float[9];
        // getRotationMatrix returns false when the gravity vector is too small, as it is before
        // any filtered accelerometer reading, so azimuthRadians keeps its last value (0 at start).
        if (SensorManager.getRotationMatrix(R, I, gravity, geomagnetic)) {
          float[] orientation = new float[3];
          SensorManager.getOrientation(R, orientation);
          azimuthRadians = orientation[0];
        }
      }

      updateBearing();
      // Eight 45-degree sectors centred on each direction: 350 and 10 read N, 30 reads NE, 200
      // reads S. A NaN heading matches no branch, so the previous text is sent again.
      if (headingDegrees >= 337.5 || headingDegrees < 22.5) {
        compassDirection = "N";
      } else if (headingDegrees >= 22.5 && headingDegrees < 67.5) {
        compassDirection = "NE";
      } else if (headingDegrees >= 67.5 && headingDegrees < 112.5) {
        compassDirection = "E";
      } else if (headingDegrees >= 112.5 && headingDegrees < 157.5) {
        compassDirection = "SE";
      } else if (headingDegrees >= 157.5 && headingDegrees < 202.5) {
        compassDirection = "S";
      } else if (headingDegrees >= 202.5 && headingDegrees < 247.5) {
        compassDirection = "SW";
      } else if (headingDegrees >= 247.5 && headingDegrees < 292.5) {
        compassDirection = "W";
      } else if (headingDegrees >= 292.5 && headingDegrees < 337.5) {
        compassDirection = "NW";
      }
      notifyDirectionListeners(compassDirection);
    }

    if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
      if (this.speed > 10) {
        accelX = event.values[0];
        accelY = event.values[1];
        accelZ = event.values[2];
        gravity[0] = gravity[0] * 0.8f + accelX * (1 - 0.8f);
        gravity[1] = gravity[1] * 0.8f + accelY * (1 - 0.8f);
        gravity[2] = gravity[2] * 0.8f + accelZ * (1 - 0.8f);

        System.arraycopy(event.values, 0, accelValues, 0, event.values.length);
        accelReady = true;

        // totalG is checked against fixed bands in order, and each matching band returns after
        // recording: 30 or more, 2.5 up to 30, above 0.43 up to 0.47, above -0.61 up to 0.43, and
        // -0.61 or less. Values above 0.47 and below 2.5 record nothing.
        float totalG = c.c.a.a_2.a(accelX, accelY, accelZ);
        if (totalG >= 30.0f) {
          Date currentTime = new Date();
          String formattedDate = new SimpleDateFormat("EEE MM/dd/yyyy hh:mm a", Locale.ENGLISH).format(currentTime).toString();
          Accident accident = new Accident();
          accident.setAccidentType(8);
          accident.setSpeed((int) speed);
          accident.setSpeedLimit(speedLimit);
          accident.setLatitude(latitude);
          accident.setLongitude(longitude);
          if (currentTrip != null) {
            accident = TripDatabase.getInstance(this).insertAccident(currentTrip.getId().intValue(), accident);
            tripStats.addAccident(accident);
            Bundle payload = new Bundle();
            payload.putString("timestamp", "" + formattedDate);
            payload.putString("drivingSpeed", "" + speed);
            payload.putString("speedlimit", "" + speedLimit);
            payload.putString("speedUnits", "" + speedUnits);
            payload.putString("latitude", "" + latitude);
            payload.putString("longitude", "" + longitude);
            payload.putString("warningType", "8");
            analytics.logEvent("trip_warning", payload);
          }

          AppUtils.vibrateAndBeepLong(getApplicationContext());

          showEmergencyDialog();
          return;
        }
        if (totalG >= 2.5f && totalG < 30.0f) {

          Date currentTime = new Date();
          String formattedDate = new SimpleDateFormat("EEE MM/dd/yyyy hh:mm a", Locale.ENGLISH).format(currentTime).toString();
          TripSummary tripEvent = new TripSummary();
          tripEvent.setWarningType(7);
          tripEvent.setSpeed((int) speed);
          tripEvent.setSpeedLimit(speedLimit);
          tripEvent.setLatitude(latitude);
          tripEvent.setLongitude(longitude);
          tripEvent.setTimeStamp(currentTime.getTime());
          if (currentTrip != null) {
            tripEvent = TripDatabase.getInstance(this).insertWarning(currentTrip.getId().intValue(), tripEvent);
            tripStats.addWarning(tripEvent);
            Bundle payload = new Bundle();
            payload.putString("timestamp", "" + formattedDate);
            payload.putString("drivingSpeed", "" + speed);
            payload.putString("speedLimit", "" + speedLimit);
            payload.putString("speedUnits", "" + speedUnits);
            payload.putString("latitude", "" + latitude);
            payload.putString("longitude", "" + longitude);
            payload.putString("warningType", "7");
            analytics.logEvent("trip_warning", payload);
          }
          AppUtils.vibrateAndBeepLong(getApplicationContext());
          showEmergencyDialog();
          return;
        }

        // Stored row type and analytics warningType differ in the three lower bands: this band
        // stores 2 and reports "3", the next stores 3 and reports "4", and the last stores 4 and
        // reports "2".
        if (totalG <= 0.47f && totalG > 0.43f) {

          Date currentTime = new Date();
          String formattedDate = new SimpleDateFormat("EEE MM/dd/yyyy hh:mm a", Locale.ENGLISH).format(currentTime).toString();
          TripSummary tripEvent = new TripSummary();
          tripEvent.setWarningType(2);
          tripEvent.setSpeed((int) speed);
          tripEvent.setSpeedLimit(speedLimit);
          tripEvent.setLatitude(latitude);
          tripEvent.setLongitude(longitude);
          tripEvent.setTimeStamp(currentTime.getTime());
          if (currentTrip != null) {
            tripEvent = TripDatabase.getInstance(this).insertWarning(currentTrip.getId().intValue(), tripEvent);
            tripStats.addWarning(tripEvent);
            Bundle payload = new Bundle();
            payload.putString("timestamp", "" + formattedDate);
            payload.putString("drivingSpeed", "" + speed);
            payload.putString("speedLimit", "" + speedLimit);
            payload.putString("speedUnits", "" + speedUnits);
            payload.putString("latitude", "" + latitude);
            payload.putString("longitude", "" + longitude);
            payload.putString("warningType", "3");
            analytics.logEvent("trip_warning", payload);
          }
          AppUtils.vibrateAndBeepShort(this);
          if (voiceAlertsEnabled) {
            setPendingSpeech("Take it easy");
          }
          return;
        }
        if (totalG <= 0.43f && totalG > -0.61f) {

          Date currentTime = new Date();
          String formattedDate = new SimpleDateFormat("EEE MM/dd/yyyy hh:mm a", Locale.ENGLISH).format(currentTime).toString();
          TripSummary tripEvent = new TripSummary();
          tripEvent.setWarningType(3);
          tripEvent.setSpeed((int) speed);
          tripEvent.setSpeedLimit(speedLimit);
          tripEvent.setLatitude(latitude);
          tripEvent.setLongitude(longitude);
          tripEvent.setTimeStamp(currentTime.getTime());
          if (currentTrip != null) {
            tripEvent = TripDatabase.getInstance(this).insertWarning(currentTrip.getId().intValue(), tripEvent);
            tripStats.addWarning(tripEvent);
            Bundle payload = new Bundle();
            payload.putString("timestamp", "" + formattedDate);
            payload.putString("drivingSpeed", "" + speed);
            payload.putString("speedlimit", "" + speedLimit);
            payload.putString("speedUnits", "" + speedUnits);
            payload.putString("latitude", "" + latitude);
            payload.putString("longitude", "" + longitude);
            payload.putString("warningType", "4");
            analytics.logEvent("trip_warning", payload);
          }
          if (voiceAlertsEnabled) {
            setPendingSpeech("Take it easy");
          }
          return;
        }
        if (totalG <= -0.61f) {

          Date currentTime = new Date();
          String formattedDate = new SimpleDateFormat("EEE MM/dd/yyyy hh:mm a", Locale.ENGLISH).format(currentTime).toString();
          TripSummary tripEvent = new TripSummary();
          tripEvent.setWarningType(4);
          tripEvent.setSpeed((int) speed);
          tripEvent.setSpeedLimit(speedLimit);
          tripEvent.setLatitude(latitude);
          tripEvent.setLongitude(longitude);

          tripEvent.setTimeStamp(currentTime.getTime());
          if (currentTrip != null) {
            tripEvent = TripDatabase.getInstance(this).insertWarning(currentTrip.getId().intValue(), tripEvent);
            tripStats.addWarning(tripEvent);
            Bundle payload = new Bundle();
            payload.putString("timestamp", "" + formattedDate);
            payload.putString("drivingSpeed", "" + speed);
            payload.putString("speedLimit", "" + speedLimit);
            payload.putString("speedUnits", "" + speedUnits);
            payload.putString("latitude", "" + latitude);
            payload.putString("longitude", "" + longitude);
            payload.putString("warningType", "2");
            analytics.logEvent("trip_warning", payload);
          }
          if (voiceAlertsEnabled) {
            setPendingSpeech("Take it easy");
          }
          return;
        }
      }

    }

    if (accelReady) {
      SensorManager.getRotationMatrix(rotationMatrix, null, accelValues, magnetValues);
      SensorManager.getOrientation(rotationMatrix, orientationAngles);
      Math.toDegrees(orientationAngles[0]);
    }
  }

  /**
   * Unbinds the brain service when bound; the platform calls onTerminate only in emulated
   * processes, not on production devices.
   */
  @Override
  public void onTerminate() {
    super.onTerminate();
    if (brainBound) {
      unbindService(brainConnection);
      brainBound = false;
    }
  }

  /**
   * Stops the face camera preview; any exception is logged to Crashlytics rather than rethrown.
   */
  public void releaseCamera() {
    try {
      if (cameraPreview != null) cameraPreview.stop();
    } catch (Exception e) {
      Crashlytics.logException(e);
    }
  }

  /**
   * Stops the face camera, hides the road preview and stops the recorder, in that order; each step
   * tolerates its part being absent.
   */
  public void stopCameraAndPreview() {
    releaseCamera();
    hidePreview();
    stopRecorder();
  }


  public void stopListening() {
    if (speechRecognizer != null) {
      speechRecognizer.stopListening();
    }
  }


  /**
   * Called on every magnetometer event, so message callbacks run at sensor rate on the main
   * thread.
   */
  private void notifyDirectionListeners(String direction) {
    for (int index = 0; index < messageCallbacks.size(); index++) {
      messageCallbacks.get(index).onMessage(direction);
    }
  }


  /**
   * Receives either the raw limit string from the reader's callback, which can be null, or the
   * requestId passed to setSpeedUnits, which the speed loop passes as null.
   */
  private void notifySpeedLimitCallbacks(String text) {
    for (int index = 0; index < speedLimitCallbacks.size(); index++) {
      speedLimitCallbacks.get(index).onSpeedLimit(text);
    }
  }


  /**
   * Pre-Lollipop path using the map-based speak; the utterance id lets the progress listener
   * report completion, and QUEUE_FLUSH drops anything already being spoken.
   */
  @SuppressWarnings("deprecation")
  private void speakLegacy(String text) {
    HashMap<String, String> map = new HashMap<>();
    map.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "MessageId");
    tts.speak(text, TextToSpeech.QUEUE_FLUSH, map);
  }

  public float getThreshold() {
    return c.c.c.a_2.a;
  }

  public boolean isRecording() {
    return this.recording;
  }


  /**
   * Without a signed-in user, the video folders stay null and no app_open event is sent. The
   * folders are created under the external storage root, named by firebaseUser.getUid(); the mkdirs
   * results are not checked.
   */
  public void initFirebaseUser() {
    Bundle payload = new Bundle();
    com.google.firebase.firestore.FirebaseFirestore.getInstance();
    analytics = FirebaseAnalytics.getInstance(this);
    firebaseAuth = FirebaseAuth.getInstance();
    firebaseUser = firebaseAuth.getCurrentUser();
    if (firebaseAuth != null && firebaseUser != null && firebaseAuth.getCurrentUser() != null) {
      firebaseUser = firebaseAuth.getCurrentUser();
      this.userId = firebaseAuth.getCurrentUser().getUid();

      tripStats.setTitle(firebaseUser.getUid());
      tripStats.setNote(firebaseUser.getEmail());

      payload.putString("userId", "" + this.userId);
      payload.putString("openTime", new SimpleDateFormat("EEE MM/dd/yyyy hh:mm a", Locale.ENGLISH).format(new Date()));
      analytics.logEvent("app_open", payload);
      dirDriverVideos = new File(Environment.getExternalStorageDirectory() + "/Brivaza/" + firebaseUser.getUid() + "/videos/driver/");
      dirDriverTmp = new File(Environment.getExternalStorageDirectory() + "/Brivaza/" + firebaseUser.getUid() + "/videos/driver/tmp/");

      dirRoadVideos = new File(Environment.getExternalStorageDirectory() + "/Brivaza/" + firebaseUser.getUid() + "/videos/road/");
      dirRoadTmp = new File(Environment.getExternalStorageDirectory() + "/Brivaza/" + firebaseUser.getUid() + "/videos/road/tmp/");
      new File(Environment.getExternalStorageDirectory() + "/Brivaza/" + firebaseUser.getUid() + "/");
      if (!dirDriverVideos.exists()) {
        dirDriverVideos.mkdirs();
      }
      if (!dirDriverTmp.exists()) {
        dirDriverTmp.mkdirs();
      }
      if (!dirRoadVideos.exists()) {
        dirRoadVideos.mkdirs();
      }
      if (!dirRoadTmp.exists()) {
        dirRoadTmp.mkdirs();
      }

    }
  }


  public void initMatBuffers() {
    new Mat();
    new Mat();
    new Vec4iVector();
    new Mat();
    new Mat();
    new Mat();
    new Mat();
    new Mat();
    new Mat();
    new Mat();
    new Mat();
    new Mat();
    new Mat();
    new Mat();
    new Mat();
    new Mat();
    new Mat();
    new Mat();
    new Mat(frameHeight, frameWidth, opencv_core.CV_8UC4);
  }


  /**
   * Built once in onCreate; the same detector goes to every camera source made by
   * attachCameraListeners, and each newly seen face gets a FaceTrackingProcessor from the factory.
   */
  public void initFaceDetector() {

    FaceDetector.Builder builder = new FaceDetector.Builder(getApplicationContext());
    builder.a(1);
    builder.b(1);
    builder.c(0);
    builder.a(true);
    builder.b(true);

    faceDetector = builder.build();

    // When faceDetector.isOperational() is false, no processor is attached and no face callbacks arrive.
    if (faceDetector.isOperational()) {
      // Use custom detector factory that provides the face tracker
      faceDetector.setProcessor(new MultiProcessor.Builder(new FaceDetectorFactory()).build());
    } else {
      Crashlytics.log("FACE DETECTION NOT AVAILABLE");
    }
  }

  /**
   * Each tracker created here replaces the shared faceTracker field, because
   * FaceTrackingProcessor's constructor builds a new FaceDrowsinessGraphic.
   */
  private class FaceDetectorFactory implements MultiProcessor.Factory<Face> {

    @Override
    public Tracker<Face> create(Face face) {
      return new FaceTrackingProcessor(graphicOverlay);
    }
  }

  /**
   * Reads a stored id from its own preferences file and, when none exists, creates a random UUID
   * and commits it immediately so later processes read the same value.
   */
  protected void loadDeviceId() {
    if (deviceId == null) {

      SharedPreferences preferences = getSharedPreferences("DEVICE_ID",
          Context.MODE_PRIVATE);
      deviceId = preferences.getString("DEVICE_ID", null);

      if (deviceId == null) {
        UUID randomUUID = UUID.randomUUID();

        deviceId = randomUUID.toString();
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("DEVICE_ID", deviceId);
        editor.commit();
      }
    }

  }

  public void initFaceListeners() {

    driverFrameListener = new DriverFrameListener() {
    };

    driverSpeedListener = new DriverSpeedListener() {
    };

    driverStateListener = new DriverStateListener() {
    };

    roadFrameListener = new DriverFrameListener() {
    };

    roadSpeedListener = new DriverSpeedListener() {
    };

    roadStateListener = new DriverStateListener() {
    };

  }

  public boolean isPortrait() {
    return portraitMode;
  }

  /**
   * Adds a type-5 warning to tripStats without a database row, logs analytics with warningType
   * "6", vibrates and beeps, queues speech and notifies the alert controller. Setting
   * captureActive to true means the next speed tick flips it off and releases the face camera.
   */
  public void sendKeepEyesWarning() {
    Date currentTime = new Date();
    String formattedDate = new SimpleDateFormat("EEE MM/dd/yyyy hh:mm a", Locale.ENGLISH).format(currentTime).toString();

    TripSummary tripEvent = new TripSummary();
    tripEvent.setWarningType(5);
    tripEvent.setSpeed((int) speed);
    tripEvent.setSpeedLimit(speedLimit);
    tripEvent.setLatitude(latitude);
    tripEvent.setLongitude(longitude);
    tripStats.addWarning(tripEvent);

    Bundle payload = new Bundle();
    payload.putString("timestamp", "" + formattedDate);
    payload.putString("drivingSpeed", "" + speed);
    payload.putString("speedLimit", "" + speedLimit);
    payload.putString("speedUnits", "" + speedUnits);
    payload.putString("latitude", "" + latitude);
    payload.putString("longitude", "" + longitude);
    payload.putString("warningAfter", "1");
    payload.putString("warningType", "6");
    analytics.logEvent("trip_warning", payload);

    AppUtils.vibrateAndBeepShort(this);
    if (voiceAlertsEnabled) {
      setPendingSpeech("Keep eyes on the road");
      if (alertController != null) alertController.onSpeakStart();
    }
    if (cameraEnabled) {
      captureActive = true;
    }
  }

  /**
   * Same flow as sendKeepEyesWarning, but with type 6 and no alert controller call; the text waits
   * for the brain loop like all other speech.
   */
  public void sendSleepWarning() {
    Date currentTime = new Date();
    String formattedDate = new SimpleDateFormat("EEE MM/dd/yyyy hh:mm a", Locale.ENGLISH).format(currentTime).toString();
    TripSummary tripEvent = new TripSummary();
    tripEvent.setWarningType(6);
    tripEvent.setSpeed((int) speed);
    tripEvent.setSpeedLimit(speedLimit);
    tripEvent.setLatitude(latitude);
    tripEvent.setLongitude(longitude);
    tripStats.addWarning(tripEvent);

    Bundle payload = new Bundle();
    payload.putString("timestamp", "" + formattedDate);
    payload.putString("drivingSpeed", "" + speed);
    payload.putString("speedLimit", "" + speedLimit);
    payload.putString("speedUnits", "" + speedUnits);
    payload.putString("latitude", "" + latitude);
    payload.putString("longitude", "" + longitude);
    payload.putString("warningAfter", "1");
    payload.putString("warningType", "6");
    analytics.logEvent("trip_warning", payload);

    AppUtils.vibrateAndBeepShort(this);
    if (voiceAlertsEnabled) {
      setPendingSpeech("Don't sleep");
    }
    if (cameraEnabled) {
      captureActive = true;
    }
  }

  /**
   * Starts a recognition session only when an overlay or dashboard and an alert controller are
   * attached; media is muted first and unmuted by onResults or onError through restoreVolume.
   */
  public void onSpeechTimeout() {
    if ((dashboardHelper != null || foregroundService != null) && alertController != null) {
      audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_MUTE, 0);
      speechRecognizer.startListening(new Intent(android.speech.RecognizerIntent.ACTION_RECOGNIZE_SPEECH));
    }
  }



  /**
   * Speaks the stored limit in the current unit; with any other speedUnits value it still vibrates
   * and beeps but queues no speech.
   */
  public void sendSlowDownWarning() {
    AppUtils.vibrateAndBeepShort(this);
    if (speedUnits.equals("mph")) {
      setPendingSpeech("Slow down. Map indicates speed limit of " + speedLimitText + " miles per hour");
    }
    if (speedUnits.equals("km/h")) {
      setPendingSpeech("Slow down. Map indicates speed limit of " + speedLimitText + " kilometers per hour");
    }
  }

  /**
   * With voice alerts on and no overlay attached, starts FWS (as a foreground service on API 26
   * and above), then shows a dialog from the Application context. That works only as a system
   * overlay window, TYPE_APPLICATION_OVERLAY from Android O on and TYPE_PHONE before, both of
   * which need the draw-over-other-apps permission.
   */
  public void showEmergencyDialog() {

    if (voiceAlertsEnabled && foregroundService == null) {
      Intent intent = new Intent(this, FWS.class);
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        startForegroundService(intent);
      } else {
        startService(intent);
      }

    }

    if (voiceAlertsEnabled) {
      setPendingSpeech("Do you need emergency services?");
    }
    AlertDialog.Builder builder = new AlertDialog.Builder(this,
        R.style.emergencyDialogTheme);

    builder.setTitle(Html.fromHtml("<font color='#FFFFFF'>Abnormal Vibration Detected</font>"));

    builder.setMessage(Html.fromHtml("<font color='#FFFFFF'>Do you need emergency services?</font>"));

    builder.setIcon(R.drawable.ambulance_car);
    builder.setPositiveButton(Html.fromHtml("<font color='#FFFFF'>Yes</font>"), new DialogInterface.OnClickListener() {

      @Override
      public void onClick(DialogInterface dialog, int which) {
        callEmergency();
        dialog.cancel();
      }
    });

    builder.setNegativeButton(Html.fromHtml("<font color='#FFFFFF'>No</font>"), new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
      }
    });

    AlertDialog alert = builder.create();
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
      alert.getWindow().setType(WindowManager.LayoutParams.TYPE_PHONE);
    } else {
      alert.getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
    }

    alert.show();
  }

  public void stopRecorder() {
    if (recorder != null) {
      try {
        recorder.stop();
      } catch (FrameRecorder.Exception e) {
        e.printStackTrace();
      }
    }
  }

  /**
   * Starts whichever source attachCameraListeners built for portraitMode into cameraPreview, which
   * must be non-null; after an IOException the source is released and nulled.
   */
  public void startCameraCapture() {

    if (portraitMode) {
      if (cameraSource != null) {
        try {
          cameraPreview.start(cameraSource, graphicOverlay);
        } catch (IOException e) {
          cameraSource.release();
          cameraSource = null;
        }
      }
    } else {
      if (legacyCameraSource != null) {
        try {
          cameraPreview.start(legacyCameraSource, graphicOverlay);
        } catch (IOException e) {
          legacyCameraSource.release();
          legacyCameraSource = null;
        }
      }
    }
  }

  /**
   * Called by the brain loop. It clears both flags, then speaks non-blank text with QUEUE_FLUSH;
   * blank text marks speech finished at once. If tts is null or voice is disabled, the text stays
   * in pendingSpeech and the next brain tick marks speech finished.
   */
  public void speakPending() {
    speechFinished = false;

    hasPendingSpeech = false;
    if (pendingSpeech != null && pendingSpeech.trim().equalsIgnoreCase("") == false) {
      if (tts != null && voiceEnabled == true) {
        if (alertController != null) alertController.onSpeakStart();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
          speakWithId(pendingSpeech);
        } else {
          speakLegacy(pendingSpeech);
        }
      }
    } else {
      pendingSpeech = "";
      speechFinished = true;
    }
  }

  /**
   * Every utterance uses this object's hash code as its id; the progress listener does not look at
   * the id.
   */
  private void speakWithId(String text) {
    String utteranceId = "" + this.hashCode();
    tts.speak(text, TextToSpeech.QUEUE_FLUSH, null, utteranceId);
  }

  public void clearDashboard() {
    dashboardHelper = null;
  }

  /**
   * Reached from drawDetections when stopped with an object within 16 ft; distance arrives in
   * miles or kilometres to match speedUnits, and only the log lines use it to report the gap.
   */
  public void warnObstacle(RoadObject object, float distance) {
    if (speedUnits.equalsIgnoreCase("mph")) {
      Log.d(logTag, "road camera :: obstacle detection :: " + "distance with object ahead = " + distance + " mi (" + AppUtils.milesToFeet(distance) + " ft)");
    }

    if (speedUnits.equalsIgnoreCase("km/h")) {
      Log.d(logTag, "road camera :: obstacle detection :: " + "distance with object ahead = " + distance + " km (" + AppUtils.kilometersToMeters(distance) + "m)");
    }

    // The threshold is 16 ft; in km/h mode it is converted to metres and compared with the
    // distance converted from kilometres.
    float warningThresholdFt = 16.0f;
    if (speedUnits.equalsIgnoreCase("mph") && (object.label.equalsIgnoreCase("person") || object.label.equalsIgnoreCase("car")) && AppUtils.milesToFeet(distance) < warningThresholdFt) {
      Math.round(AppUtils.milesToFeet(distance) * 10.0f);
      String label = object.label;
      if (!(object.confidence < 0.7f)) {
        label.equalsIgnoreCase("person");
        object.label.equalsIgnoreCase("car");
      }
    }

    if (speedUnits.equalsIgnoreCase("km/h") && (object.label.equalsIgnoreCase("person") || object.label.equalsIgnoreCase("car")) && AppUtils.kilometersToMeters(distance) < AppUtils.feetToMeters(warningThresholdFt)) {
      Math.round(AppUtils.kilometersToMeters(distance) * 10.0f);
      String label = object.label;
      if (!(object.confidence < 0.7f)) {
        label.equalsIgnoreCase("person");
        object.label.equalsIgnoreCase("car");
      }
    }
  }


  /**
   * Detaches overlay, alerts and views and turns cameraEnabled off, so the speed loop stops
   * rescheduling at its next tick; called when the user declines a trip start or confirms its end.
   */
  public void resetState() {
    foregroundService = null;
    alertController = null;
    cameraPreview = null;
    cvPreview = null;
    graphicOverlay = null;
    cameraEnabled = false;
  }

  /**
   * Reverse-geocodes the last known position and returns null on an I/O error or no match. Before
   * any update, latitude and longitude are 0.0 rather than null, so a lookup still runs at those
   * coordinates.
   */
  public String getCountryCode() {
    Geocoder geocoder = new Geocoder(getApplicationContext());

    if (latitude != null && longitude != null) {
      try {
        List<Address> addressList = geocoder.getFromLocation(latitude, longitude, 1);
        if (addressList != null && addressList.size() > 0) {
          return addressList.get(0).getCountryCode();
        }
      } catch (IOException e) {
      }
    }
    return null;
  }

  public int getOrientation() {
    return this.orientation;
  }

  public void removeStateListener(StateListener stateListener) {
    stateListeners.remove(stateListener);
  }

  public void removeSpeedLimitCallback(SpeedLimitCallback callback) {
    speedLimitCallbacks.remove(callback);
  }

  public void removePointCallback(PointCallback callback) {
    pointCallbacks.remove(callback);
  }

  public void removeMessageCallback(MessageCallback messageCallback) {
    messageCallbacks.remove(messageCallback);
  }

  /**
   * Standard camera display orientation. Front camera at info 270 with display 90: (270 + 90) %
   * 360 = 0, mirrored to (360 - 0) % 360 = 0; back camera at info 90 with display 90: (90 - 90 +
   * 360) % 360 = 0.
   */
  @SuppressWarnings("deprecation")
  private int getDisplayRotation(CvCameraPreview mOpenCvCameraView) {
    WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
    int rotation = windowManager.getDefaultDisplay().getRotation();
    int degrees = 0;

    switch (rotation) {
      case Surface.ROTATION_0:
        degrees = 0;
        break;
      case Surface.ROTATION_90:
        degrees = 90;
        break;
      case Surface.ROTATION_180:
        degrees = 180;
        break;
      case Surface.ROTATION_270:
        degrees = 270;
        break;
    }

    // Set the camera orientation
    int result;
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
      Camera.CameraInfo info =
          new android.hardware.Camera.CameraInfo();
      android.hardware.Camera.getCameraInfo(mOpenCvCameraView.getCameraId(), info);

      if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
        result = (info.orientation + degrees) % 360;
        result = (360 - result) % 360; // compensate the mirror
      } else { // back-facing
        result = (info.orientation - degrees + 360) % 360;
      }
    } else {
      // API level 8 or less
      result = Math.abs(degrees - 90);
    }
    return result;
  }

  /**
   * Overlay mode attaches FWS and alerts and clears the dashboard. It also sets cameraEnabled and
   * starts the speed loop again 8 s later, replacing any pending run so that only one loop runs.
   */
  public void attachRoadView(FWS foregroundService, AlertController alertController, View overlayView, CameraSourcePreviewExtended cameraSourcePreviewExtended, GraphicOverlayExtended graphicOverlayExtended, CvCameraPreview cvCameraPreview) {
    AKA.foregroundService = foregroundService;
    AKA.dashboardHelper = null;
    AKA.alertController = alertController;
    this.cameraPreview = cameraSourcePreviewExtended;
    this.cvPreview = cvCameraPreview;
    this.graphicOverlay = graphicOverlayExtended;
    AKA.cameraEnabled = true;
    speedHandler.removeCallbacks(speedRunnable);
    speedHandler.postDelayed(speedRunnable, speedIntervalMs);
  }

  /**
   * Dashboard mode clears foregroundService and cameraEnabled, so the speed loop stops at its next
   * tick, and registers this object as the road preview's frame listener, which routes frames into
   * onCameraFrame.
   */
  public void attachDashboardView(DSH dashboardHelper, AlertController alertController, CameraSourcePreviewExtended cameraSourcePreviewExtended, GraphicOverlayExtended graphicOverlayExtended, CvCameraPreview previewExtended) {
    AKA.dashboardHelper = dashboardHelper;
    AKA.foregroundService = null;
    AKA.alertController = alertController;
    AKA.alertController = alertController;
    this.cameraPreview = cameraSourcePreviewExtended;
    this.cvPreview = previewExtended;
    this.graphicOverlay = graphicOverlayExtended;
    AKA.cameraEnabled = false;
    cvPreview.setCvCameraViewListener(this);
  }

  private void processFrame(final Mat frame) {
    detectRoadObjects(frame);
  }


  public void notifyObstacle(RoadObject object, float distance) {
    updateObstacle(object, distance);
  }

  public void handleAnswer(String answer) {
    if (answer.trim().equalsIgnoreCase("I don't know.") || answer.trim().equalsIgnoreCase("")) {
      if (lastSpokenText.toLowerCase().trim().startsWith("who is") || lastSpokenText.toLowerCase().trim().startsWith("what is")) {
        setPendingSpeech("let me think");
        setPendingSpeech("Sorry I don't know.");
      } else if (lastSpokenText.toLowerCase().trim().equalsIgnoreCase("open your eyes")) {
      } else if (lastSpokenText.toLowerCase().trim().equalsIgnoreCase("close your eyes")) {
      } else {
        setPendingSpeech("I didn't understand you. Can you repeat please?");
      }
    } else {
      setPendingSpeech(answer);
    }
  }

  private void notifyDetectionListeners(boolean driving) {

    for (int index = 0; index < stateListeners.size(); index++) {
      stateListeners.get(index).onStateChanged(driving);
    }

  }


  /**
   * For each stored object, estimates distance in inches and time to collision, builds the label
   * text, decides whether the object is close enough to flag, and draws the box and text into the
   * frame in place. The danger range grows with speed: 16 ft up to 2, 50 ft up to 25, 75 ft up to
   * 65 and 100 ft above that, in mph, with the km/h bands converted from those mph values.
   */
  private void drawDetections(Mat frame) {
    for (RoadObject object : roadObjects) {
      RectF location = new RectF(object.box);

      String label = object.label;
      float distance = estimateDistance(object.box);
      double ttc = estimateTimeToCollision(object.box, distance, speed, speedUnits);

      Log.d(logTag, "ttc = " + ttc);
      String carText;
      if (speedUnits.equalsIgnoreCase("mph")) {
        // Rounded to one decimal place by scaling by 10, rounding and dividing back.
        float distanceFt = Math.round(AppUtils.inchesToFeet(distance) * 10.0f) / 10.0f;

        // At confidence 0.51 or more, person becomes pedestrian and car becomes vehicle in the
        // drawn text only; object.label itself is left as it was.
        if (!(object.confidence < 0.51f)) {
          if (object.label.equalsIgnoreCase("person")) {
            label = "pedestrian";
          }
          if (object.label.equalsIgnoreCase("car")) {
            label = "vehicle";
          }
        }

        if (!TextUtils.isEmpty(label)) {
          carText = String.format(Locale.US, "%s %.2f%s %.2f%s %.2f%s", label.toUpperCase(), distanceFt, "ft", ttc, "s", object.confidence * 100.0f, "%");
        } else {
          carText = String.format(Locale.US, "%.2f%s %.2f%s %.2f%s", distanceFt, "ft", ttc, "s", object.confidence * 100.0f, "%");

        }
      } else {
        carText = "";
      }

      if (speedUnits.equalsIgnoreCase("km/h")) {
        float distanceFt = Math.round(AppUtils.feetToMeters(AppUtils.inchesToFeet(distance)) * 10.0f) / 10.0f;


        if (!(object.confidence < 0.51f)) {
          if (object.label.equalsIgnoreCase("person")) {
            label = "pedestrian";
          }
          if (object.label.equalsIgnoreCase("car")) {
            label = "vehicle";
          }
        }

        if (!TextUtils.isEmpty(label)) {
          carText = String.format("%s %s %.2f %s", label.toUpperCase(), " " + distanceFt + "m", object.confidence * 100.0f, "%");

        } else {
          carText = String.format("%s %.2f %s", " " + distanceFt + "m", object.confidence * 100.0f, "%");

        }
      }

      // OpenCV's Rect takes x, y, width and height, so the box's right and bottom edges are turned
      // into a size here.
      Rect rect = new Rect((int) object.box.left, (int) object.box.top,
          (int) object.box.width(), (int) object.box.height());
      Scalar color = org.bytedeco.opencv.opencv_core.c_2.b;

      Log.d(logTag, "road camera :: (" + object.label + ", " + object.trackId + ") detected @ distancei = " + distance + " inches");
      float distanceMi;
      if (speedUnits.equalsIgnoreCase("mph")) {
        distanceMi = AppUtils.inchesToMiles(distance);
        Log.d(logTag, "road camera :: distance with object ahead = " + distanceMi + " mi");
      } else {
        distanceMi = 0;
      }
      float distanceKm = 0;
      if (speedUnits.equalsIgnoreCase("km/h")) {
        distanceKm = AppUtils.inchesToKilometers(distance);
        Log.d(logTag, "road camera :: distance with object ahead = " + distanceKm + " km");
      }
      // Moving objects inside the banded range go to notifyObstacle and get the danger colour; at
      // speed 0 the fixed 16 ft range applies, with warnObstacle and the warning colour.
      if (speed != 0) {

        if (speedUnits.equalsIgnoreCase("mph")) {

          // Bands are tested in order, so speed 30 lands in the 65 band: an object at 60 ft is
          // flagged, one at 80 ft is not.
          if (speed > 0 && speed <= 2) {
            if (distance <= AppUtils.feetToInches(16.0f)) {
              notifyObstacle(object, distanceMi);
              color = dangerColor;
            }
          } else if (speed <= 25) {
            if (distance <= AppUtils.feetToInches(50.0f)) {
              notifyObstacle(object, distanceMi);
              color = dangerColor;
            }
          } else if (speed <= 65) {
            if (distance <= AppUtils.feetToInches(75.0f)) {
              notifyObstacle(object, distanceMi);
              color = dangerColor;
            }
          } else {
            if (distance <= AppUtils.feetToInches(100.0f)) {
              notifyObstacle(object, distanceMi);
              color = dangerColor;
            }
          }
        } else {

          if (speed > 0 && speed <= AppUtils.milesToKilometers(2.0f)) {
            if (distance <= AppUtils.feetToInches(16.0f)) {
              notifyObstacle(object, distanceKm);
              color = dangerColor;
            }
          } else if (speed <= AppUtils.milesToKilometers(25.0f)) {
            if (distance <= AppUtils.feetToInches(50.0f)) {
              notifyObstacle(object, distanceKm);
              color = dangerColor;
            }
          } else if (speed <= AppUtils.milesToKilometers(65.0f)) {
            if (distance <= AppUtils.feetToInches(75.0f)) {
              notifyObstacle(object, distanceKm);
              color = dangerColor;
            }
          } else {
            if (distance <= AppUtils.feetToInches(100.0f)) {
              notifyObstacle(object, distanceKm);
              color = dangerColor;
            }
          }
        }

      } else {
        if (speedUnits.equalsIgnoreCase("mph")) {
          if (distance <= AppUtils.feetToInches(16.0f)) {
            warnObstacle(object, distanceMi);
            color = warningColor;
          }
        }
        if (speedUnits.equalsIgnoreCase("km/h")) {
          if (distance <= AppUtils.feetToInches(16.0f)) {
            warnObstacle(object, distanceKm);
            color = warningColor;
          }
        }
      }

      // One-pixel anti-aliased outline; putText below anchors the text baseline at the box's
      // top-left corner at font scale 0.70.
      opencv_imgproc.rectangle(frame, rect, color, 1, opencv_imgproc.LINE_AA, 0);

      opencv_imgproc.putText(frame, carText, new Point((int) object.box.left, (int) object.box.top), opencv_imgproc.FONT_HERSHEY_PLAIN, .70, org.bytedeco.opencv.opencv_core.c_2.a);
    }
  }

  public void addStateListener(StateListener stateListener) {
    stateListeners.add(stateListener);
  }


  public void addSpeedLimitCallback(SpeedLimitCallback callback) {
    speedLimitCallbacks.add(callback);
  }

  public void addMessageCallback(MessageCallback messageCallback) {
    messageCallbacks.add(messageCallback);
  }

  public void addPointCallback(PointCallback callback) {
    pointCallbacks.add(callback);
  }


  public void setRecording(boolean recording) {
    this.recording = recording;
  }

  public void showDrivingStartDialog(int confidence) {
    if (confidence < 60) return;

    if (tripStats.isActive()) return;

    if (foregroundService == null && dashboardHelper == null) {
      Intent startIntent = new Intent(this, FWS.class);
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        startForegroundService(startIntent);
      } else {
        startService(startIntent);
      }
      AlertDialog.Builder builder = new AlertDialog.Builder(this,
          R.style.emergencyDialogTheme);
      builder.setTitle(Html.fromHtml("<font color='#FFFFFF'>Driving Start Detected (" + confidence + "%)</font>"));
      builder.setMessage(Html.fromHtml("<font color='#FFFFFF'>Complete this trip with Angel?</font>"));
      builder.setIcon(R.drawable.ic_driving_green);
      builder.setPositiveButton(Html.fromHtml("<font color='#FFFFFF'>Yes</font>"), new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
          dialog.cancel();
          startTrip();
          lastStationaryTime = tripStats.getStartTime();
          tripStats.setMaxLatitude(longitude);
          tripStats.setMinLatitude(latitude);
          tripStats.setSpeed(speed);

          Bundle payload = new Bundle();
          payload.putString("fromLatitude", "" + tripStats.getMinLatitude());
          payload.putString("fromLongitude", "" + tripStats.getMaxLatitude());
          payload.putString("drivingSpeed", "" + tripStats.getSpeed());
          payload.putString("startTime", "" + tripStats.getStartTime());

          analytics.logEvent("tripStart", payload);
        }
      });
      builder.setNegativeButton(Html.fromHtml("<font color='#FFFFFF'>No</font>"), new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
          dialog.cancel();
          stopService(new Intent(getApplicationContext(), FWS.class));
          resetState();
        }
      });

      AlertDialog alert = builder.create();
      if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
        alert.getWindow().setType(WindowManager.LayoutParams.TYPE_PHONE);
      } else {
        alert.getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
      }

      alert.show();
    }
  }

  /**
   * INVISIBLE keeps the preview's layout space, unlike the GONE that hidePreview uses.
   */
  public void setPreviewVisible(CvCameraPreview cvCameraPreview, boolean enabled) {
    this.cvPreview = cvCameraPreview;
    if (enabled == true) cvPreview.setVisibility(View.VISIBLE);
    else cvPreview.setVisibility(View.INVISIBLE);
  }

  @Override
  public void onCameraViewStarted(CvCameraPreview cvCameraView, int width, int height) {
    this.cvPreview = cvCameraView;
    getDisplayRotation(cvCameraView);
    android.hardware.Camera.CameraInfo info = new android.hardware.Camera.CameraInfo();
    Camera.getCameraInfo(cvCameraView.getCameraId(), info);
    int facing = info.facing;
    initMatBuffers();
  }

  /**
   * Drops the preview reference, so hidePreview does nothing until the view starts again or is
   * attached anew.
   */
  @Override
  public void onCameraViewStopped(CvCameraPreview cvCameraView) {
    cvPreview = null;
  }

  /**
   * Per road frame: records it while recording, rotates it in overlay portrait mode, stores the
   * frame geometry, then runs detection and drawing on the same Mat, which is returned for
   * display. A detection exception is logged and the frame comes back as it stood after rotation.
   */
  @Override
  public Mat onCameraFrame(CvCameraPreview inputFrame, Mat editFrame) {

    if (recording && editFrame != null && recorder != null) {
      synchronized (frameLock) {
        try {
          Frame frame = frameConverter.convert(editFrame);
          // Elapsed milliseconds times 1000 gives microseconds, the unit of FrameRecorder
          // timestamps; the timestamp is only moved forward, so no frame is stamped earlier than
          // the one before.
          long timeElapsed = (System.currentTimeMillis() - lastFrameTimeMs) * 1000;
          if (timeElapsed > recorder.getTimestamp()) {
            recorder.setTimestamp(timeElapsed);

          }
          recorder.record(frame);
        } catch (FrameRecorder.Exception e) {

        }
      }
    }

    orientation = this.getResources().getConfiguration().orientation;

    // Rotates by -90 degrees about the centre only while the overlay is attached in portrait;
    // warpAffine writes back into the same Mat at its original size, so a 640×480 frame keeps
    // 640×480 and the rotated content is cropped.
    if (foregroundService != null && orientation == Configuration.ORIENTATION_PORTRAIT) {
      Mat rotateMatrix = opencv_imgproc.getRotationMatrix2D(new Point2f(editFrame.cols() / 2.0f, editFrame.rows() / 2.0f), -90, 1);
      opencv_imgproc.warpAffine(editFrame, editFrame, rotateMatrix, editFrame.size());
    }

    long start = System.currentTimeMillis();
    int width = editFrame.cols();
    int height = editFrame.rows();

    frameWidth = width;
    frameHeight = height;
    horizonY = frameHeight / 8;
    centerX = width / 2;
    bottomY = height * 0.95;
    int topHorizon = frameHeight / 7;
    int roiTop = frameHeight / 20;

    int roiHeight = frameHeight / 7;

    int bottomHorizon = frameHeight / 20;


    try {
      processFrame(editFrame);
    } catch (Exception e) {
      Log.d(logTag, "road camera ::  Exception caught in processRoadVisionStream()...e = " + e.getMessage());
    }

    long end = System.currentTimeMillis();

    return editFrame;
  }

  /**
   * Runs only when the trip has a start time; otherwise the trip row is deleted.
   * Trips under 300000 ms (5 min) are deleted rather than saved: a 4-minute trip is dropped, while
   * a 6-minute one is updated and reported as tripEnd. On this path the temporary video folders
   * are emptied whether the trip is saved or deleted. Either way no trip is current afterwards.
   */
  public void endTrip() {

    if (this.currentTrip != null && currentTrip.getStartTime() != null) {
      tripStats.setActive(false);
      tripStats.addAccumulatedTime(lastStationaryTime);
      Bundle payload = new Bundle();
      payload.putString("fromLatitude", "" + tripStats.getMinLatitude());
      payload.putString("fromLongitude", "" + tripStats.getMaxLatitude());
      payload.putString("toLatitude", "" + tripStats.getMinLongitude());
      payload.putString("toLongitude", "" + tripStats.getMaxLongitude());
      payload.putString("startTime", "" + tripStats.getStartTime());
      payload.putString("endTime", "" + tripStats.getAccumulatedTime());
      payload.putString("averageSpeed", "" + tripStats.getAverageSpeed());
      payload.putString("distanceTraveled", "" + tripStats.getDistance());

      if (currentTrip != null) {

        currentTrip.setEndLatitude(this.latitude);
        currentTrip.setEndLongitude(this.longitude);
        currentTrip.setEndTime(new Date());
        currentTrip.setDistanceTraveled(tripStats.getDistance() / 1609.344); // metres to miles
      }


      if ((this.currentTrip.getEndTime().getTime() - this.currentTrip.getStartTime().getTime()) >= 300000) {
        analytics.logEvent("tripEnd", payload);
        tripDatabase.updateTrip(currentTrip);
      } else {
        tripDatabase.deleteTrip(currentTrip.getId().intValue());
      }
      lastStationaryTime = -1;
      FileUtils.deleteContents(dirDriverTmp);
      FileUtils.deleteContents(dirRoadTmp);
    } else {
      if (currentTrip != null) tripDatabase.deleteTrip(currentTrip.getId().intValue());
    }
    currentTrip = null;
  }


  /**
   * Runs the road detector on a frame and draws the detections onto it.
   * @param frame The video frame to be classified.
   */
  private void detectRoadObjects(Mat frame) {

    // Converts the Mat to a JavaCV Frame and then to a Bitmap, and scales the whole frame to a
    // DETECTOR_INPUT_SIZE square for the detector.
    Bitmap roiBitmap = new AndroidFrameConverter().convert(bitmapConverter.convert(frame));
    final Bitmap croppedBitmap = AppUtils.scaleBitmap(roiBitmap, DETECTOR_INPUT_SIZE, DETECTOR_INPUT_SIZE);

    List<RoadDetector.Detection> results = roadDetector.detect(croppedBitmap);

    List<RoadDetector.Detection> mappedRecognitions = new LinkedList<>();

    switch (detectorModel) {
      case TF_OD_API:

        final float MINIMUM_CONFIDENCE_TF_OD_API = 0.5f;

        for (final RoadDetector.Detection result : results) {

          final RectF location = result.getBox();
          // Drops detections with no box or a score under 0.5 and scales the rest back to frame
          // pixels: on a 640×480 frame with a 300-pixel square input, deltaX is 640/300 ≈ 2.133
          // and deltaY is 480/300 = 1.6, so a left edge at 150 maps to 320.
          if (location != null && result.getScore() >= MINIMUM_CONFIDENCE_TF_OD_API) {

            float deltaX = roiBitmap.getWidth() / (float) croppedBitmap.getWidth();
            float deltaY = roiBitmap.getHeight() / (float) croppedBitmap.getHeight();

            final Point2f lowerPt = new Point2f(result.getBox().left * deltaX, result.getBox().top * deltaY);

            final Point2f topPt = new Point2f(result.getBox().right * deltaX, result.getBox().bottom * deltaY);

            location.left = result.getBox().left * deltaX;
            location.right = result.getBox().right * deltaX;
            location.top = result.getBox().top * deltaY;
            location.bottom = result.getBox().bottom * deltaY;
            result.setBox(location);
            mappedRecognitions.add(result);
          }
        }

        break;
      default:
        break;
    }

    frameCount += 1;

    onDetections(mappedRecognitions, frameCount);
    drawDetections(frame);
  }


  /**
   * Synchronized on this object, so concurrent batches replace roadObjects one at a time.
   */
  public synchronized void onDetections(
      final List<RoadDetector.Detection> results, final long timestamp) {

    updateRoadObjects(results);
  }

  private void updateRoadObjects(final List<RoadDetector.Detection> results) {
    final boolean filterByDesiredClass = true;
    final float MIN_SIZE = 16.0f;

    final List<Pair<Float, RoadDetector.Detection>> rectsToTrack = new LinkedList<>();

    trackedBoxes.clear();

    for (RoadDetector.Detection detection : results) {
      if (detection.getBox() == null) {
        continue;
      }

      final RectF trackedPos = new RectF(detection.getBox());

      RectF correlatedBox = new RectF();

      trackedBoxes.add(new Pair<>(detection.getScore(), correlatedBox));

      if (filterByDesiredClass) {
        // ignore results that are too small
        if (trackedPos.width() < MIN_SIZE || trackedPos.height() < MIN_SIZE) {

          continue;
        }
      }

      rectsToTrack.add(new Pair<>(detection.getScore(), detection));
    }

    // A batch with no box of at least 16 px on both sides returns before the clear, so
    // drawDetections draws the previous batch's objects again.
    if (rectsToTrack.isEmpty()) {
      return;
    }

    roadObjects.clear();

    for (Pair<Float, RoadDetector.Detection> detection : rectsToTrack) {
      final RoadObject obstacle = new RoadObject();

      obstacle.confidence = detection.first;
      obstacle.box = new RectF(detection.second.getBox());
      obstacle.label = detection.second.getLabel();
      obstacle.trackId = detection.second.getTrackId();
      roadObjects.add(obstacle);
      // Stops after 10 objects, keeping the detector's order.
      if (roadObjects.size() >= 10) {

        break;
      }
    }
  }

  /**
   * firebaseUser and its getDisplayName() must be non-null; only the text before the first space is used as
   * the name. Commands are matched on the trimmed, lower-cased text.
   */
  public void handleVoiceCommand(String voiceCommand) {
    String aliasName = firebaseUser.getDisplayName();
    if (aliasName.contains(" ")) aliasName = aliasName.substring(0, aliasName.indexOf(" "));

    this.lastSpokenText = voiceCommand;
    // A bare "911" or "call 911" opens the dialer with 911 filled in; ACTION_DIAL needs no call
    // permission and leaves placing the call to the user, and FLAG_ACTIVITY_NEW_TASK is required
    // to start an activity from the Application context.
    if (lastSpokenText.toLowerCase().trim().equalsIgnoreCase("911") || lastSpokenText.toLowerCase().trim().equalsIgnoreCase("Call 911")) {
      dialPending = false;
      setPendingSpeech("OK. Dialing 911.");
      Intent callIntent = new Intent(Intent.ACTION_DIAL);
      callIntent.setData(Uri.parse("tel:911"));
      callIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      startActivity(callIntent);
    } else {
      // A reply starting with "no" queues blank text, which marks speech finished; one starting
      // with "yes" queues the dialing text and opens the dialer only when dialPending was set by
      // an earlier help request.
      if (this.lastSpokenText.toLowerCase().trim().startsWith("no")) {
        setPendingSpeech("");
      } else if (this.lastSpokenText.toLowerCase().trim().startsWith("yes")) {
        setPendingSpeech("OK. Dialing 911.");
        if (dialPending) {
          dialPending = false;
          Intent callIntent = new Intent(Intent.ACTION_DIAL);
          callIntent.setData(Uri.parse("tel:911"));
          callIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
          startActivity(callIntent);
        }
      }
      // Only phrases starting with "hi angel" or "hey angel" reach the command list; the bare wake
      // phrase gets one of two random greetings using the part of the display name before its
      // first space.
      if (this.lastSpokenText.toLowerCase().trim().startsWith("hi angel") || this.lastSpokenText.toLowerCase().trim().startsWith("hey angel")) {
        if (this.lastSpokenText.toLowerCase().trim().equalsIgnoreCase("hi angel") || this.lastSpokenText.toLowerCase().trim().equalsIgnoreCase("hey angel")) {
          Random ran = new Random();
          boolean hyOrHi = ran.nextBoolean();
          if (hyOrHi) {
            setPendingSpeech("Hi " + aliasName + " How can I help you?");
          } else {
            setPendingSpeech("Hello " + aliasName + " How can I help you?");
          }
        } else {
          if (this.lastSpokenText.toLowerCase().trim().startsWith("hi angel")) {
            // substring(8) and substring(9) drop the wake phrase, and the comparisons below trim
            // and lower-case the rest, so "hey angel Help" becomes " Help" and matches help.
            this.lastSpokenText = this.lastSpokenText.substring(8);
          } else if (this.lastSpokenText.toLowerCase().trim().startsWith("hey angel")) {
            this.lastSpokenText = this.lastSpokenText.substring(9);
          }

          if (this.lastSpokenText.toLowerCase().trim().equalsIgnoreCase("close your eyes")) {
            alertController.onCloseEyes();
          } else if (this.lastSpokenText.toLowerCase().trim().equalsIgnoreCase("can you introduce yourself")) {
            setPendingSpeech("Sure. My name is Angel. I am your driving assistant. How can I help you today?");
          } else if (this.lastSpokenText.toLowerCase().trim().equalsIgnoreCase("introduce yourself")) {
            setPendingSpeech("Sure. My name is Angel. I am your driving assistant. How can I help you today?");
          } else if (this.lastSpokenText.toLowerCase().trim().equalsIgnoreCase("help")) {
            setPendingSpeech("How can I help you? Do you want me to call 911?");
            dialPending = true;
          } else if (this.lastSpokenText.toLowerCase().trim().equalsIgnoreCase("I need help")) {
            setPendingSpeech("How can I help you? Do you want me to call 911?");
            dialPending = true;
          } else if (this.lastSpokenText.toLowerCase().trim().equalsIgnoreCase("Yes Call 911")) {
            setPendingSpeech("OK. What's your emergency?");
            Intent callIntent = new Intent(Intent.ACTION_DIAL);
            callIntent.setData(Uri.parse("tel:911"));
            callIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(callIntent);
          } else if (this.lastSpokenText.toLowerCase().trim().equalsIgnoreCase("No don't call 911")) {
            setPendingSpeech("OK. So how can I help you?");
            dialPending = false;
          } else if (this.lastSpokenText.toLowerCase().trim().equalsIgnoreCase("Call 911")) {
            setPendingSpeech("OK. What's your emergency?");
            Intent callIntent = new Intent(Intent.ACTION_DIAL);
            callIntent.setData(Uri.parse("tel:911"));
            callIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(callIntent);
          } else if (this.lastSpokenText.toLowerCase().trim().equalsIgnoreCase("I need roadside assistance")) {
            setPendingSpeech("Sorry I don't have any road assistance specialist at this moment. Do you want me to call 911?");
          } else if (this.lastSpokenText.toLowerCase().trim().equalsIgnoreCase("Roadside assistance")) {
          } else if (this.lastSpokenText.toLowerCase().trim().equalsIgnoreCase("I need assistance")) {
            setPendingSpeech("Sure. How may I be of assistance?");
          } else {
            // Any other phrase goes to BrainService as a question with the full original text,
            // wake words included; the answer comes back through BrainReceiver and handleAnswer.
            Intent brainService = new Intent(getApplicationContext(), BrainService.class);
            brainService.setAction("com.brivaza.angel.BrainService.ACTION_QUESTION");
            brainService.putExtra("com.brivaza.angel.BrainService.EXTRA_QUESTION", voiceCommand);
            startService(brainService);
          }
        }
      }
    }
  }

  // Rough distance estimate in inches from the box position in the frame.
  private float estimateDistance(RectF box) {
    // A box with right 300 and top 100 gives 1130.97 / (300 + 36000) × 1000 + 3 ≈ 34.16 inches; a
    // larger top gives a smaller value, and for positive right and top the result stays above 3.
    return (float) (1130.9733552923256 / (box.right + box.top * 360.0) * 1000.0 + 3.0);
  }

  /**
   * Distance converted to miles or kilometres, divided by speed in the matching unit per hour,
   * gives hours, and times 3600 gives seconds: 0.01 mi at 36 mph is 0.01 / 36 × 3600 = 1 s.
   */
  private double estimateTimeToCollision(RectF rectObj, float distance, double currentSpeed, String units) {
    if (currentSpeed <= 0.0) {
      return unknownTtc;
    }
    float convertedDistance;
    if (units.equalsIgnoreCase("mph")) {
      convertedDistance = AppUtils.inchesToMiles(distance);
    } else {
      if (!units.equalsIgnoreCase("km/h")) {
        return unknownTtc;
      }
      convertedDistance = AppUtils.inchesToKilometers(distance);
    }
    return convertedDistance * (1.0 / currentSpeed) * 3600.0;
  }

  public void updateObstacle(RoadObject object, float distance) {
    String label = object.label;
    if (!(object.confidence < 0.51f)) {
      label.equalsIgnoreCase("person");
      object.label.equalsIgnoreCase("car");
    }
    if (this.speed > 10.0d && !object.label.equalsIgnoreCase("person")) {
      object.label.equalsIgnoreCase("car");
    }
  }

  /**
   * Persists the unit choice and sign flags. US with mph and a null country code both select mph;
   * CA with km/h sets only the sign flags; any other country with km/h selects km/h; CA or another
   * country with mph writes nothing. A null units value returns before any write and before
   * notifying callbacks.
   */
  public void setSpeedUnits(String countryCode, String units, String requestId) {
    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
    if (units == null) return;
    if (countryCode != null) {
      if (countryCode.equalsIgnoreCase("US") && units.equalsIgnoreCase("mph")) {
        prefs.edit().putBoolean("speed_sign_united_states", true).commit();
        prefs.edit().putBoolean("speed_sign_canada", false).commit();
        prefs.edit().putBoolean("speed_sign_international", false).commit();
        speedUnits = "mph";
        prefs.edit().putBoolean("miles_per_hour", true).commit();
      } else if (countryCode.equalsIgnoreCase("CA") && units.equalsIgnoreCase("km/h")) {
        prefs.edit().putBoolean("speed_sign_united_states", false).commit();
        prefs.edit().putBoolean("speed_sign_canada", true).commit();
        prefs.edit().putBoolean("speed_sign_international", false).commit();
      } else if (units.equalsIgnoreCase("km/h")) {
        prefs.edit().putBoolean("speed_sign_united_states", false).commit();
        prefs.edit().putBoolean("speed_sign_canada", false).commit();
        prefs.edit().putBoolean("speed_sign_international", true).commit();
        speedUnits = "km/h";
        prefs.edit().putBoolean("miles_per_hour", false).commit();
      }
    } else {
      prefs.edit().putBoolean("speed_sign_united_states", true).commit();
      prefs.edit().putBoolean("speed_sign_canada", false).commit();
      prefs.edit().putBoolean("speed_sign_international", false).commit();
      speedUnits = "mph";
      prefs.edit().putBoolean("miles_per_hour", true).commit();
    }
    notifySpeedLimitCallbacks(requestId);
  }


  /**
   * Called on every location update after the trip distance has been set, with speed in the
   * current unit.
   */
  private void notifyLocationListeners(double lat, double lng, double currentSpeed) {
    for (int index = 0; index < pointCallbacks.size(); index++) {
      pointCallbacks.get(index).onPoint(lat, lng, currentSpeed);
    }
  }

  /**
   * Only queues the text: the brain loop speaks it on its next tick, up to 4 s later. Non-blank
   * text marks speech pending and unfinished; blank or null text marks it finished and not
   * pending.
   */
  public void setPendingSpeech(String pendingSpeech) {
    this.pendingSpeech = pendingSpeech;
    if (this.pendingSpeech != null && this.pendingSpeech.trim().equalsIgnoreCase("") == false) {
      speechFinished = false;
      hasPendingSpeech = true;
    } else {
      speechFinished = true;
      hasPendingSpeech = false;
    }

  }

  /**
   * Stores the views and listeners, picks portraitMode from the configuration and builds the face
   * camera. In portrait it tries CameraCallbacks and, when that reports itself unavailable, falls
   * back to FaceListeners at 30 fps with portraitMode cleared, so startCameraCapture starts the
   * fallback; landscape goes straight to FaceListeners. Other orientations keep the previous
   * portraitMode.
   */
  public void attachCameraListeners(CameraSourcePreviewExtended cameraSourcePreviewExtended, GraphicOverlayExtended graphicOverlayExtended, DriverFrameListener driverFrameListener, DriverSpeedListener driverSpeedListener, DriverStateListener driverStateListener, DriverFrameListener roadFrameListener, DriverSpeedListener roadSpeedListener, DriverStateListener roadStateListener) {
    this.cameraPreview = cameraSourcePreviewExtended;
    this.graphicOverlay = graphicOverlayExtended;
    this.driverFrameListener = driverFrameListener;
    this.driverSpeedListener = driverSpeedListener;
    this.driverStateListener = driverStateListener;

    this.roadFrameListener = roadFrameListener;
    this.roadSpeedListener = roadSpeedListener;
    this.roadStateListener = roadStateListener;
    orientation = this.getResources().getConfiguration().orientation;
    if (orientation == Configuration.ORIENTATION_PORTRAIT) {
      portraitMode = true;
    }

    if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
      portraitMode = false;
    }

    if (portraitMode) {
      CameraCallbacks.Builder builder = new CameraCallbacks.Builder(getApplicationContext(), faceDetector);
      builder.setFacing(1);
      builder.setMaxImages(2);
      builder.setFlags(1);
      cameraSource = builder.build();
      if (cameraSource.isAvailable()) {
        startCameraCapture();
      } else {
        portraitMode = false;
        FaceListeners.Builder legacyBuilder = new FaceListeners.Builder(getApplicationContext(), faceDetector);
        legacyBuilder.setFacing(1);
        legacyBuilder.setFps(30.0f);
        legacyCameraSource = legacyBuilder.build();
        startCameraCapture();
      }
    } else {
      FaceListeners.Builder legacyBuilder = new FaceListeners.Builder(getApplicationContext(), faceDetector);
      legacyBuilder.setFacing(1);
      legacyBuilder.setFps(30.0f);
      legacyCameraSource = legacyBuilder.build();
      startCameraCapture();
    }


  }

  private void initUnused() {
  }

  /**
   * These interface callbacks have empty bodies; their events change no state here.
   */
  @Override
  public void onAccuracyChanged(Sensor sensor, int accuracy) {
  }

  @Override
  public void onBeginningOfSpeech() {
  }

  @Override
  public void onBufferReceived(byte[] buffer) {
  }

  @Override
  public void onEndOfSpeech() {
  }


  @Override
  public void onEvent(int eventType, Bundle params) {
  }

  @Override
  public void onProviderDisabled(String provider) {
  }

  @Override
  public void onProviderEnabled(String provider) {
  }

  @Override
  public void onReadyForSpeech(Bundle params) {
  }

  @Override
  public void onRmsChanged(float rmsdB) {
  }

  @Override
  public void onStatusChanged(String provider, int status, Bundle extras) {
  }

  // Activity types as broadcast by BackgroundDetectedActivitiesService.
  private void handleActivity(int type, int confidence) {
    switch (type) {
      // Type 0 with confidence above 2 and speed above 1 reports driving to listeners and, with
      // voice alerts on, offers the start dialog, which also needs confidence of at least 60 and
      // no active trip.
      case 0: {
        prevConfidence = this.confidence;
        this.confidence = confidence;
        if (this.confidence > 2 && this.speed > 1.0) {
          if (voiceAlertsEnabled) showDrivingStartDialog(confidence);
          notifyDetectionListeners(true);
        } else {
          notifyDetectionListeners(false);
        }
        break;
      }
      // Types 1, 3, 4, 5, 7 and 8 report not driving, and only above confidence 70; type 6 and
      // unknown types, including the -1 default, do nothing.
      case 1: {
        if (confidence > 70) {
          notifyDetectionListeners(false);
        }
        break;
      }
      case 2: {
        // Above confidence 70 and at speed 0, the trip ends when this confidence beats the last
        // type-0 value: 80 after 65 ends it, 75 after 90 does not. endTrip changes nothing when no
        // trip row exists.
        if (confidence > 70) {
          notifyDetectionListeners(false);
          stillConfidence = confidence;
          if ((stillConfidence > prevConfidence) && (speed == 0)) {
            tripStats.setMaxLongitude(longitude);
            tripStats.setMinLongitude(latitude);
            endTrip();
          }
        }
        break;
      }
      case 3: {
        if (confidence > 70) {
          notifyDetectionListeners(false);
        }
        break;
      }
      case 4: {
        if (confidence > 70) {
          notifyDetectionListeners(false);
        }
        break;
      }
      case 5: {
        if (confidence > 70) {
          notifyDetectionListeners(false);
        }
        break;
      }
      case 7: {
        if (confidence > 70) {
          notifyDetectionListeners(false);
        }
        break;
      }
      case 8: {
        if (confidence > 70) {
          notifyDetectionListeners(false);
        }
        break;
      }
      default:
        break;
    }
  }

  /**
   * Looks up the dial string by the reverse-geocoded country and places the call directly with
   * ACTION_CALL, which needs the CALL_PHONE permission; an unlisted country leaves the number
   * empty and dials "tel:". Without a country code it opens the dialer with no number.
   */
  public void callEmergency() {
    String number = "";
    String countryCode = getCountryCode();

    if (countryCode != null) {
      if (countryCode.equalsIgnoreCase("US")) number = "911";
      if (countryCode.equalsIgnoreCase("CA")) number = "911";
      if (countryCode.equalsIgnoreCase("MX")) number = "66";
      if (countryCode.equalsIgnoreCase("GB")) number = "999";
      if (countryCode.equalsIgnoreCase("AU")) number = "000";
      if (countryCode.equalsIgnoreCase("FR")) number = "112";
      if (countryCode.equalsIgnoreCase("DE")) number = "112";
      if (countryCode.equalsIgnoreCase("IE")) number = "112";
      if (countryCode.equalsIgnoreCase("IT")) number = "112";
      if (countryCode.equalsIgnoreCase("IL")) number = "112";
      if (countryCode.equalsIgnoreCase("ES")) number = "112";
      if (countryCode.equalsIgnoreCase("ES")) number = "112";
      if (countryCode.equalsIgnoreCase("TH")) number = "1554";
      if (countryCode.equalsIgnoreCase("AE")) number = "998999";
      if (countryCode.equalsIgnoreCase("QA")) number = "999";
      if (countryCode.equalsIgnoreCase("SA")) number = "997";
      if (countryCode.equalsIgnoreCase("RO")) number = "112";
      if (countryCode.equalsIgnoreCase("IN")) number = "112";
      if (countryCode.equalsIgnoreCase("JP")) number = "119";
      if (countryCode.equalsIgnoreCase("BR")) number = "193";
      if (countryCode.equalsIgnoreCase("NG")) number = "199";
      if (countryCode.equalsIgnoreCase("ZA")) number = "10177";
      if (countryCode.equalsIgnoreCase("EG")) number = "122180";
      Intent callIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + number));
      callIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      startActivity(callIntent);
    } else {
      Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"));
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      startActivity(intent);
    }

  }

  /**
   * Declination is in degrees, positive east, and is added to turn the magnetic bearing into a
   * true one: 350 plus 15 gives 365, which updateBearing wraps to 5.
   */
  private double adjustForDeclination(double bearingDegrees, Location location) {
    return bearingDegrees + getGeomagneticField(location).getDeclination();
  }

  /**
   * Uses the location's altitude, which reads 0 when the update has none, together with the
   * current time.
   */
  private GeomagneticField getGeomagneticField(Location location) {
    return new GeomagneticField(
        (float) location.getLatitude(), (float) location.getLongitude(),
        (float) location.getAltitude(), System.currentTimeMillis());
  }

  /**
   * Shown by onLocationChanged after a long stop. Yes ends the trip, stops FWS and detaches the
   * views through resetState; No leaves the trip running. The confidence value appears only in the
   * title.
   */
  public void showDrivingEndDialog(int confidence) {

    AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.emergencyDialogTheme);
    builder.setTitle(Html.fromHtml("<font color='#FFFFFF'>Driving End Detected (" + confidence + "%)</font>"));
    builder.setMessage(Html.fromHtml("<font color='#FFFFFF'>Please confirm.</font>"));
    builder.setIcon(R.drawable.ic_driving_green);
    builder.setPositiveButton(Html.fromHtml("<font color='#FFFFF'>Yes</font>"), new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialog, int which) {
        endTrip();
        stopService(new Intent(getApplicationContext(), FWS.class));
        resetState();
        dialog.cancel();
      }
    });
    builder.setNegativeButton(Html.fromHtml("<font color='#FFFFFF'>No</font>"), new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
      }
    });

    AlertDialog alert = builder.create();
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {

      alert.getWindow().setType(WindowManager.LayoutParams.TYPE_PHONE);

    } else {

      alert.getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
    }

    alert.show();
  }

  /**
   * One tracker per detected face, all sharing the outer faceTracker graphic: it is added to the
   * overlay on each update and removed when the face goes missing or tracking ends.
   */
  private class FaceTrackingProcessor extends Tracker<Face> {
    private GraphicOverlayExtended overlay;

    FaceTrackingProcessor(GraphicOverlayExtended overlayExtended) {
      overlay = overlayExtended;
      faceTracker = new FaceDrowsinessGraphic(overlayExtended, AKA.this);

    }

    @Override
    public void onNewItem(int faceId, Face face) {
      faceTracker.setId(faceId);
    }

    @Override
    public void onUpdate(Detector.Detections<Face> detections, Face face) {
      overlay.add(faceTracker);
      faceTracker.setFace(face);
      PointF facePos = face.getPosition();
      float width = face.getWidth();
      float height = face.getHeight();
      if (facePos.x > ((3 * width) / 4)) {
        if (alertController != null) {
          alertController.onFaceRight();
          alertController.onFaceRightAlert();
        }
      } else if (facePos.x < (width * 2) / 4) {
        if (alertController != null) {
          alertController.onFaceLeft();
          alertController.onFaceLeftAlert();
        }
      }

      if (facePos.y > ((3 * height) / 4)) {
        if (alertController != null) {
          alertController.onFaceDown();
        }
      } else if (facePos.y < (height * 2) / 4) {
        if (alertController != null) {
          alertController.onFaceUp();
        }
      }
    }

    @Override
    public void onMissing(Detector.Detections<Face> detections) {
      if (faceTracker != null) faceTracker.setFace(null);
      if (overlay != null) overlay.remove(faceTracker);
    }

    @Override
    public void onDone() {
      if (faceTracker != null) faceTracker.setFace(null);
      if (overlay != null) overlay.remove(faceTracker);
    }

  }

  /**
   * The extras must be present, since requireNonNull throws otherwise. speedThresholdText must
   * parse as a number; it starts at 0, and a threshold of 0 or less disables the check. The
   * warning starts at the fifth consecutive reading above the threshold and repeats on every one
   * after that, until a reading at or below it resets the count.
   */
  class SpeedReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
      double value =
          Objects.requireNonNull(intent.getExtras()).getDouble("speed");
      if (value > Double.parseDouble(speedThresholdText) && Double.parseDouble(speedThresholdText) > 0) {

        overSpeedCount = overSpeedCount + 1;
        if (overSpeedCount >= 5) {
          try {
            setPendingSpeech("");
            if (voiceAlertsEnabled) {
              setPendingSpeech("Slow down.");
            } else {
              AppUtils.vibrateAndBeepShort(getApplicationContext());
            }
          } catch (Exception e) {
            Log.d("BroadcastReceiver", "Exception e = " + e.getMessage());
          }
        }
      } else {
        overSpeedCount = 0;
      }
    }
  }

  /**
   * Of the three actions, only the answer changes state: it can switch voiceEnabled on, and it
   * hands the answer text to handleAnswer, passing a missing extra on as null.
   */
  class BrainReceiver extends BroadcastReceiver {
    public BrainReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
      if (intent.getAction().equalsIgnoreCase("com.brivaza.angelangel.BROADCAST_ACTION_BRAIN_STATUS")) {
        intent.getIntExtra("com.brivaza.angel.BRAIN_STATUS", 0);
        return;
      }
      if (intent.getAction().equalsIgnoreCase("com.brivaza.angel.BROADCAST_ACTION_BRAIN_ANSWER")) {
        String answer = intent.getStringExtra("com.brivaza.angel.EXTRA_BRAIN_ANSWER");
        String voiceState = intent.getStringExtra("com.brivaza.angel.EXTRA_VOICE_ENABLED");
        if (voiceState != null && voiceState.equalsIgnoreCase("enabled")) {
          voiceEnabled = true;
        }
        handleAnswer(answer);
        return;
      }
      if (intent.getAction().equalsIgnoreCase("com.brivaza.angel.BROADCAST_ACTION_LOGGER")) {
        intent.getStringExtra("com.brivaza.angel.LOGGER_INFO");
      }
    }
  }

}
