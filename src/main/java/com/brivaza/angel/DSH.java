/*
 * Runs the in-car dashboard screen: a speed gauge, a speed-limit sign, the street address, the
 * heading, an in-vehicle indicator, the date and a trip timer, beside either a driver-camera or a
 * road-camera preview. Speed, position, limit, heading and vehicle-state updates all arrive from
 * the application object through the four callback interfaces. The shared flag app.driverView
 * picks which preview shows, and refreshViewMode applies it whenever the mode may have changed.
 * Trip statistics are serialized to preferences on every pause. Most navigation handlers start
 * another activity and then finish this one, so the dashboard never stays on the back stack behind
 * them.
 */
package com.brivaza.angel;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Paint;
import android.location.Address;
import android.location.Geocoder;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.brivaza.R;
import com.brivaza.rewards.EarnedStarsViewActivity;
import com.brivaza.trips.TripStats;
import com.brivaza.vision.driver.camera2.DPA;
import com.brivaza.vision.driver.camera2.others.CameraSourcePreviewExtended;
import com.brivaza.vision.driver.camera2.others.DriverFrameListener;
import com.brivaza.vision.driver.camera2.others.DriverSpeedListener;
import com.brivaza.vision.driver.camera2.others.DriverStateListener;
import com.brivaza.vision.driver.camera2.others.GraphicOverlayExtended;
import com.brivaza.vision.road.Detector;
import com.brivaza.vision.road.extended.CvCameraPreview;
import com.brivaza.vision.road.extended.RPA;
import com.crashlytics.android.Crashlytics;
import com.github.anastr.speedviewlib.SpeedView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Deque;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

/**
 * Dashboard screen. It registers with the application object in onStart as four listener types:
 * speed limit (onSpeedLimit), position (onPoint), in-vehicle state (onStateChanged) and heading
 * (onMessage). All four are removed again in onDestroy.
 */
public class DSH extends AppCompatActivity
		implements SpeedLimitCallback,
		PointCallback,
		StateListener, MessageCallback {

	public static String insuranceCardKey = "insurancecard";

	Deque<Object> pointQueue = new LinkedList<>();

	protected Detector detector = new Detector();
	private List<Object> locations = new LinkedList<>();
	List<Object> young_people_locations = new LinkedList<>();
	Paint debugPaint = new Paint();

	/**
	 * Last speed passed to onPoint; updateAddress compares it with 1.0.
	 */
	private double lastSpeed = 0;

	// for using camera preview
	private static ViewGroup driverContainer;
	/**
	 * This and the other static views are replaced by each onCreate, so they always point at the
	 * newest instance's layout.
	 */
	private static ViewGroup roadContainer;

	private static LinearLayout avatarLayout;
	private static FloatingActionButton switchCameraButton;
	private FloatingActionButton earningsCheckButton;
	private FloatingActionButton settingsButton;
	private TextView locationText;
	private TextView compassText;
	private TextView speedLimitInternationalText;
	private TextView speedLimitUsText;
	private LinearLayout speedLimitSignInternational;
	private LinearLayout speedLimitBoardInternational;
	private LinearLayout speedLimitSignUs;
	private LinearLayout speedLimitBoardUs;
	private TextView dateTimeText;
	private TextView speedLimitLabel1Us;
	private TextView speedLimitLabel2Us;
	private TextView currentSpeedText;
	private ProgressBar progressBarInternational;
	private ProgressBar progressBarUs;
	private TextView speedUnitsText;
	private SpeedView speedView;
	/**
	 * Twelve-hour clock with an AM/PM marker; Locale.ENGLISH keeps day names and the marker in
	 * English whatever the device locale.
	 */
	private DateFormat dateFormat = new SimpleDateFormat("EEE MM/dd/yyyy hh:mm a", Locale.ENGLISH);
	private ImageView inVehicleFlag;
    /**
     * One animation object is shared: onStart and onStateChanged(false) start it on the in-vehicle
     * flag, and onStateChanged(true) clears it.
     */
    private Animation blinkAnimation;
    private static AlertController dashView;

    /**
     * Application object through which every callback registration, camera hookup and trip
     * statistic passes.
     */
    private AKA app;
	private SharedPreferences preferences;
	private DisplayMetrics displayMetrics;
	private GraphicOverlayExtended driverOverlay;
	private CameraSourcePreviewExtended driverPreview;

	private CvCameraPreview roadPreview;

	/**
	 * Inflates the layout, wires every view and touch handler, and configures the gauge, then ends
	 * by calling onSpeedLimit(null) so the sign starts in its waiting state.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	
		setContentView(R.layout.dashl);
		app = (AKA) getApplication();

        // Keeps the display awake for as long as this window is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		// The DRIVER_VIEW extra overrides the shared mode flag; without it the value already held
		// by the application stays.
		if (getIntent().hasExtra("DRIVER_VIEW")) {
			app.driverView = getIntent().getExtras().getBoolean("DRIVER_VIEW");
		}

		preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

		displayMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

		final ViewGroup drawerLayout = findViewById(R.id.agent_drawerLayout);
		avatarLayout = findViewById(R.id.avatarlayout);

		// DOWN and MOVE return true so the view keeps receiving the gesture and gets the UP; any
		// other action returns false and is not consumed.
		avatarLayout.setOnTouchListener(new View.OnTouchListener() {
			@SuppressLint("ClickableViewAccessibility")
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:
						break;
					case MotionEvent.ACTION_UP: {

						Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
						// VibrationEffect exists from API 26; older devices use the deprecated
						// vibrate(long) with the same 300 ms.
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
							vibrator.vibrate(VibrationEffect.createOneShot(300, VibrationEffect.DEFAULT_AMPLITUDE));
						} else {
							vibrator.vibrate(300);
						}
						app.releaseCamera();
						app.hidePreview();
						// The flag is cleared before FWS is started, so the service starts with it
						// reset.
						AppDetectionService.fwsStarted = false;

						Intent service = new Intent(DSH.this, FWS.class);
						// From API 26 a background-start service must be launched with
						// startForegroundService and then call startForeground itself.
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
							startForegroundService(service);
						else
							startService(service);

						finish();
						break;
					}
					case MotionEvent.ACTION_MOVE:
						break;
					default:
						return false;
				}
				return true;
			}
		});

		dashView = findViewById(R.id.asview);
		dashView.setWidgetMode(false);
		dashView.setFullScreenMode(false);
		dashView.setMenuMode(false);
		dashView.setDashMode(false);

		// Layout mode 0 gets fixed margins of 50 left and 10 right, in raw pixels because they are
		// set straight on the layout params.
		if(AlertController.layoutMode == 0) {
			ViewGroup.MarginLayoutParams arm = (ViewGroup.MarginLayoutParams) dashView.getLayoutParams();
			arm.leftMargin = 50;
			arm.rightMargin = 10;
			dashView.setLayoutParams(arm);
		}
		inVehicleFlag = findViewById(R.id.in_vehicle_flag);
		locationText = findViewById(R.id.location);
		speedLimitInternationalText = findViewById(R.id.speed_limit_international);
		speedLimitUsText = findViewById(R.id.speed_limit_us);
		currentSpeedText = findViewById(R.id.current_speed);
		speedUnitsText = findViewById(R.id.speed_units);
		TextView distanceTravelledText = findViewById(R.id.distance);
		dateTimeText = findViewById(R.id.date_time);
		// Static on AKA, so code that reads AKA.tripChronometer updates this screen's timer view.
		AKA.tripChronometer = findViewById(R.id.time);

		// Alpha goes from 1 to 0 over 1000 ms and then reverses, so one full blink takes 2 s and
		// repeats until cleared.
		blinkAnimation = new AlphaAnimation(1.0f, 0.0f);
		blinkAnimation.setDuration(1000);
		blinkAnimation.setInterpolator(new LinearInterpolator());
		blinkAnimation.setRepeatCount(Animation.INFINITE);
		blinkAnimation.setRepeatMode(Animation.REVERSE);

		speedLimitSignUs = findViewById(R.id.speedlimitsign_us);
		speedLimitBoardUs = findViewById(R.id.speedlimitsign_board_us);
		speedLimitLabel1Us = findViewById(R.id.speedlimitsign_label1_us);
		speedLimitLabel2Us = findViewById(R.id.speedlimitsign_label2_us);
		progressBarUs = findViewById(R.id.progressBarCircularIndeterminate_us);

		speedLimitSignInternational = findViewById(R.id.speedlimitsign_international);
		speedLimitBoardInternational = findViewById(R.id.speedlimitsign_board_international);
		progressBarInternational = findViewById(R.id.progressBarCircularIndeterminate_international);

		speedView = findViewById(R.id.speedView);
	    compassText = findViewById(R.id.compass_text);
		switchCameraButton = findViewById(R.id.switch_camera_button);
		earningsCheckButton = findViewById(R.id.earnings_check_button);
		FloatingActionButton signOffButton = findViewById(R.id.signoff_btn);
		settingsButton = findViewById(R.id.settings_btn);

		driverContainer = findViewById(R.id.d_view);
		roadContainer = findViewById(R.id.r_view);


		// A tap opens DPA only while the driver view is selected; in road mode the tap is consumed
		// and does nothing.
		driverContainer.setOnTouchListener(new View.OnTouchListener() {
			@SuppressLint("ClickableViewAccessibility")
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN: {

						break;
					}
					case MotionEvent.ACTION_UP: {
						if(app.driverView) {
							Intent dpa = new Intent(DSH.this, DPA.class);
							startActivity(dpa);
							finish();
						}
						break;
					}
					case MotionEvent.ACTION_MOVE:
						break;
					default:
						return false;
				}
				return true;
			}
		});

		// Mirror of the driver handler: a tap opens RPA only in road mode.
		roadContainer.setOnTouchListener(new View.OnTouchListener() {
			@SuppressLint("ClickableViewAccessibility")
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN: {

						break;
					}
					case MotionEvent.ACTION_UP: {
						if(!app.driverView) {
							Intent rpa = new Intent(DSH.this, RPA.class);
							startActivity(rpa);
							finish();
						}
						break;
					}
					case MotionEvent.ACTION_MOVE:
						break;
					default:
						return false;
				}
				return true;
			}
		});

		driverPreview = findViewById(R.id.d_preview);
		driverOverlay = findViewById(R.id.d_overlay);
        app.attachCameraListeners(driverPreview, driverOverlay, driverFrameListener, driverSpeedListener, driverStateListener, roadFrameListener, roadSpeedListener, roadStateListener);

		roadPreview = findViewById(R.id.r_preview);

		int previewWidth = preferences.getInt("res_width", 1920);
		int previewHeight = preferences.getInt("res_height", 1080);

		// Sets the date immediately so the label is not blank before the first chronometer tick.
		dateTimeText.setText(dateFormat.format(Calendar.getInstance().getTime()));
		AKA.tripChronometer.setText("00:00:00");
		// On each tick the date is refreshed and the trip time recomputed; while a trip is active
		// the elapsed time since the chronometer base is written back into tripStats as its
		// duration.
		AKA.tripChronometer.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {
			public void onChronometerTick(Chronometer cArg) {

				dateTimeText.setText(dateFormat.format(Calendar.getInstance().getTime()));

				long time;
				if (app.tripStats.isActive()) {
					time = SystemClock.elapsedRealtime() - cArg.getBase();
					app.tripStats.setDuration(time);
				} else {
					time = app.tripStats.getDuration();
				}
				// Example: time 3,725,000 ms gives h = 1, m = 125,000 / 60,000 = 2, s = 5,000 /
				// 1,000 = 5, shown as 01:02:05; hours are not capped, so 100 h shows three digits.
				int h   = (int)(time /3600000);
				int m = (int)(time  - h*3600000)/60000;
				int s= (int)(time  - h*3600000- m*60000)/1000 ;
				String hh = h < 10 ? "0"+h: h+"";
				String mm = m < 10 ? "0"+m: m+"";
				String ss = s < 10 ? "0"+s: s+"";
				cArg.setText(hh+":"+mm+":"+ss);
				// Only an active trip shows its time; otherwise the display is reset to zeros even
				// though a stored duration was read.
				if (app.tripStats.isActive()) {
					cArg.setText(hh+":"+mm+":"+ss);
				} else {
					cArg.setText("00" + ":" + "00" + ":" + "00");
				}
			}
		});

		settingsButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent settings = new Intent(DSH.this, STX.class);
				startActivity(settings);
				finish();
			}
		});

		switchCameraButton.setEnabled(true);
		// The switch button is shown only on API 26 and above.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
			switchCameraButton.setVisibility(View.VISIBLE);
		} else {
			switchCameraButton.setVisibility(View.GONE);
		}
		// Flips the mode, persists it synchronously under driver_view, then applies it to the
		// containers and previews.
		switchCameraButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				app.driverView = !app.driverView;
				preferences.edit().putBoolean("driver_view", app.driverView).commit();
				refreshViewMode();
			}
		});

		earningsCheckButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent stars = new Intent(DSH.this, EarnedStarsViewActivity.class);
				startActivity(stars);
				finish();
			}
		});

		// Must run after speedView is assigned above.
		configureSpeedGauge();

		// Null means no limit is known yet, so the sign shows its progress spinner and the unit
		// label follows the saved sign style.
		onSpeedLimit(null);
	}

	/**
	 * Each of the four listener roles is removed separately, matching the four add calls
	 * in onStart.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		app.removeSpeedLimitCallback(this);
		app.removePointCallback(this);
		app.removeStateListener(this);
		app.removeMessageCallback(this);
	}

	/**
	 * Serializes the whole tripStats object with Gson under tripdata; commit writes synchronously,
	 * so the data is stored before the activity goes further into the background.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		refreshViewMode();
		SharedPreferences.Editor editor = preferences.edit();
		String tripString = new Gson().toJson(app.tripStats);
		editor.putString("tripdata", tripString);
		editor.commit();
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Redraws and re-lays out the dashboard view and its gauge, then reattaches the same
		// camera listeners as onCreate.
		dashView.postInvalidate();
		dashView.restoreLayout();
		dashView.refreshDisplay();
        dashView.refreshSpeedGauge();

		app.isPortrait();

        app.attachCameraListeners(driverPreview, driverOverlay, driverFrameListener, driverSpeedListener, driverStateListener, roadFrameListener,
                roadSpeedListener, roadStateListener);

        if (!app.tripStats.isActive()) {
            new Gson();
            String tripString = preferences.getString("tripdata", "");
        }

        // Creates a fresh TripStats when the application holds none.
        if(app.tripStats == null) app.tripStats = new TripStats();

        // Re-reads the sign preferences so a style changed in settings shows on return. The limit
        // goes back to its waiting state until the next onSpeedLimit.
        onSpeedLimit(null);
	}

	/**
	 * Starts the blink at once, so the vehicle flag reads as not in a vehicle until
	 * onStateChanged(true) arrives.
	 */
	@Override
	public void onStart() {
		super.onStart();

		inVehicleFlag.startAnimation(blinkAnimation);

		// Hands this activity and its views to the application; onStop undoes this with
		// clearDashboard.
		app.attachDashboardView(DSH.this, dashView, driverPreview, driverOverlay, roadPreview);
		app.addSpeedLimitCallback(this);
		app.addPointCallback(this);
		app.addStateListener(this);
		app.addMessageCallback(this);

        // Runs after registration so the selected preview is set up while the dashboard is
        // attached.
        refreshViewMode();
	}

	@Override
	public void onStop() {
		super.onStop();
		// Pairs with attachDashboardView in onStart, while the callbacks stay registered until
		// onDestroy.
		app.clearDashboard();
	}

    /**
     * Applies app.driverView: driver mode shows the driver container, hides the road preview and
     * detaches its listener; road mode releases the camera, shows the road preview with the
     * application as its frame listener, and resets the dashboard layout. The button icon shows
     * the mode a tap would switch to.
     */
    public void refreshViewMode() {

		if (app.driverView) {
            driverContainer.setVisibility(View.VISIBLE);
            roadContainer.setVisibility(View.GONE);

            switchCameraButton.setImageResource(R.drawable.white_road);

			app.hidePreview();
			app.setPreviewVisible(roadPreview, false);
			roadPreview.setCvCameraViewListener(null);

            app.attachCameraListeners(driverPreview, driverOverlay, driverFrameListener, driverSpeedListener, driverStateListener, roadFrameListener, roadSpeedListener, roadStateListener);
        } else {
            driverContainer.setVisibility(View.GONE);
            roadContainer.setVisibility(View.VISIBLE);

            switchCameraButton.setImageResource(R.drawable.steering_wheel_white);

			app.releaseCamera();
			app.setPreviewVisible(roadPreview, true);
			roadPreview.setCvCameraViewListener(app);


			dashView.resetLayout();
			dashView.refreshLayout();
		}

    }

	/**
	 * Fixes the gauge range at 0 to 140 and a grayscale scheme with a green indicator.
	 */
	public void configureSpeedGauge() {
		speedView.setMaxSpeed(140f);

		speedView.setSpeedTextColor(Color.BLACK);
		speedView.setUnitTextColor(Color.BLACK);
		speedView.setBackgroundCircleColor(Color.BLACK);
		speedView.setDrawingCacheBackgroundColor(Color.BLACK);
		speedView.setLowSpeedColor(Color.LTGRAY);
		speedView.setMediumSpeedColor(Color.GRAY);
		speedView.setHighSpeedColor(Color.DKGRAY);
		speedView.setWithIndicatorLight(true);
		speedView.setWithTremble(false);
		speedView.setCenterCircleColor(Color.LTGRAY);
		speedView.setIndicatorColor(Color.parseColor("#00b050"));
		speedView.setMarkColor(Color.WHITE);
	}

	/**
	 * True stops the blink and shows the green icon; false shows the red icon and restarts the
	 * blink.
	 */
	@Override
	public void onStateChanged(boolean inVehicle) {
        if(inVehicle) {
            inVehicleFlag.clearAnimation();
            // The drawable is cleared before the new one is set, so the view is forced to take the
            // replacement.
            inVehicleFlag.setImageDrawable(null);
            inVehicleFlag.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_driving_green));
        } else {
            inVehicleFlag.setImageDrawable(null);
            inVehicleFlag.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_driving_red));
            inVehicleFlag.startAnimation(blinkAnimation);
        }
	}
	@Override
	public void onMessage(String heading) {
		compassText.setText(heading);
	}

	/**
	 * The speed is truncated, not rounded, for the text, so 57.9 shows as 57; the gauge gets the
	 * full float value.
	 */
	@Override
	public void onPoint(double lat, double lon, double speed) {
		this.lastSpeed = speed;
		currentSpeedText.setText("" + (int) speed);
		speedView.b((float)speed);

		// The reverse lookup runs on every position update.
		updateAddress(lat, lon);
	}

	/**
	 * Looks up at most one address for the coordinates and shows its first address line;
	 * Geocoder.getFromLocation blocks the calling thread. Any exception is reported to Crashlytics
	 * and the label keeps its previous text.
	 */
	private void updateAddress(double lat, double lon) {
		try {
			Geocoder geocoder = new Geocoder(this);
			List<Address> addrs = geocoder.getFromLocation(lat, lon, 1);
			Address addr = addrs.isEmpty() ? null : addrs.get(0);
			locationText.setText(addr.getAddressLine(0));
			if (lastSpeed > 1.0) {
				locationText.setText(addr.getAddressLine(0));
			}
		} catch (Exception e) {
			Crashlytics.logException(e);
		}
	}

	/**
	 * Re-reads preferences on each call so a style changed in settings takes effect. When any of
	 * the three style keys exists, each true flag is applied in turn (US, then Canada, then
	 * international), so if several are true the later block decides visibility and units.
	 * Example: only speed_sign_united_states true gives the US board with SPEED/LIMIT labels and
	 * mph.
	 */
	@Override
	public void onSpeedLimit(String speedLimit) {
		preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

		if (preferences.contains("speed_sign_united_states")
				|| preferences.contains("speed_sign_canada")
				|| preferences.contains("speed_sign_international")) {
			if (preferences.getBoolean("speed_sign_united_states", false)) {
				speedLimitSignInternational.setVisibility(View.GONE);
				speedLimitBoardInternational.setVisibility(View.GONE);
				speedLimitSignUs.setVisibility(View.VISIBLE);
				speedLimitBoardUs.setVisibility(View.VISIBLE);
				speedLimitLabel1Us.setVisibility(View.VISIBLE);
				speedLimitLabel1Us.setText("SPEED");
				speedLimitLabel2Us.setVisibility(View.VISIBLE);
				speedLimitLabel2Us.setText("LIMIT");
				if (speedLimit != null) {
					progressBarUs.setVisibility(View.GONE);
					speedLimitUsText.setVisibility(View.VISIBLE);
					speedLimitUsText.setText(speedLimit);
				} else {
					progressBarUs.setVisibility(View.VISIBLE);
					speedLimitUsText.setVisibility(View.GONE);
				}
				speedUnitsText.setText("mph");
			}
			// The Canada style reuses the US board, with one MAXIMUM label and km/h.
			if (preferences.getBoolean("speed_sign_canada", false)) {
				speedLimitSignInternational.setVisibility(View.GONE);
				speedLimitBoardInternational.setVisibility(View.GONE);
				speedLimitSignUs.setVisibility(View.VISIBLE);
				speedLimitBoardUs.setVisibility(View.VISIBLE);
				speedLimitLabel1Us.setText("MAXIMUM");
				speedLimitLabel1Us.setTextSize(12);
				speedLimitLabel1Us.setVisibility(View.VISIBLE);
				speedLimitLabel2Us.setVisibility(View.GONE);
				if (speedLimit != null) {
					progressBarUs.setVisibility(View.GONE);
					speedLimitUsText.setVisibility(View.VISIBLE);
					speedLimitUsText.setTextSize(50);
					speedLimitUsText.setText(speedLimit);
				} else {
					progressBarUs.setVisibility(View.VISIBLE);
					speedLimitUsText.setVisibility(View.GONE);
				}
				speedUnitsText.setText("km/h");
			}
			// Applied last, so the international style wins when it is enabled together with
			// another style.
			if (preferences.getBoolean("speed_sign_international", false)) {
				speedLimitSignUs.setVisibility(View.GONE);
				speedLimitBoardUs.setVisibility(View.GONE);
				speedLimitSignInternational.setVisibility(View.VISIBLE);
				speedLimitBoardInternational.setVisibility(View.VISIBLE);
				if (speedLimit != null) {
					progressBarInternational.setVisibility(View.GONE);
					speedLimitInternationalText.setVisibility(View.VISIBLE);
					speedLimitInternationalText.setTextSize(50);
					speedLimitInternationalText.setTextColor(Color.BLACK);
					speedLimitInternationalText.setText(speedLimit);
				} else {
					progressBarInternational.setVisibility(View.VISIBLE);
					speedLimitInternationalText.setVisibility(View.GONE);
				}
				speedUnitsText.setText("km/h");
			}
		} else {
			// With no style key saved, only the US sign is hidden and the limit goes to the
			// international text with km/h.
			speedLimitSignUs.setVisibility(View.GONE);
			if (speedLimit != null) {
				progressBarInternational.setVisibility(View.GONE);
				speedLimitInternationalText.setVisibility(View.VISIBLE);
				speedLimitInternationalText.setTextSize(50);
				speedLimitInternationalText.setTextColor(Color.BLACK);
				speedLimitInternationalText.setText(speedLimit);
			} else {
				progressBarInternational.setVisibility(View.VISIBLE);
				speedLimitInternationalText.setVisibility(View.GONE);
			}
			speedUnitsText.setText("km/h");
		}
	}


	/**
	 * Six listener objects with empty anonymous bodies, handed to app.attachCameraListeners.
	 */
	final DriverFrameListener driverFrameListener = new DriverFrameListener() {

	};

	final DriverSpeedListener driverSpeedListener = new DriverSpeedListener() {

	};

	final DriverStateListener driverStateListener = new DriverStateListener() {

	};


	final DriverFrameListener roadFrameListener = new DriverFrameListener() {

	};


	final DriverSpeedListener roadSpeedListener = new DriverSpeedListener() {

	};

	final DriverStateListener roadStateListener = new DriverStateListener() {

	};


}
