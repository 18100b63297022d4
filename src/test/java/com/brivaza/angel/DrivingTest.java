/*
 * Drives the whole app under Robolectric. Each test starts from a fresh trip database and an empty
 * geocoder list, follows the entry screen to the dashboard, then hands the application object GPS
 * fixes, sensor readings and activity broadcasts directly. Results are read back from dashboard
 * views, the Records table, the text-to-speech shadow, analytics log lines and started intents or
 * services. The input helpers fix, sense and activity push data in, while answer, spoken and
 * activity run the main looper so posted work finishes before a check. Geocoder answers come from
 * LocalHost.Places.found, which a test fills before the fix that should use them.
 */
package com.brivaza.angel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Instrumentation;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.DatabaseUtils;
import android.hardware.Sensor;
import android.location.Address;
import android.location.Location;
import android.os.Environment;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.speech.tts.TextToSpeech;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.brivaza.LocalHost;
import com.brivaza.R;
import com.brivaza.trips.Trip;
import com.brivaza.trips.TripDatabase;
import com.brivaza.trips.TripSummary;
import com.brivaza.vision.driver.camera2.DPA;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSpeechRecognizer;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.util.ReflectionHelpers;

/** Driving from the app's start: GPS fixes, sensor events and geocoder results given as the platform gives them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = LocalHost.SignedInApp.class, shadows = LocalHost.Places.class)
public class DrivingTest {
    /** A posted limit of 25 is in the speed-limit data here; 0.0002 degrees north is 22 m on. */
    static final double LAT = 40.758, LON = -73.9855;

    /**
     * All four are set by startDashboard before each test, so the helpers below rely on them being
     * present.
     */
    AKA app;
    DSH dsh;
    SharedPreferences prefs;
    TripDatabase db;

    @Before
    public void startDashboard() throws Exception {
        // Clears the cached database singleton so getInstance below builds a new instance instead
        // of reusing the previous test's one.
        ReflectionHelpers.setStaticField(TripDatabase.class, "instance", null);
        // An empty list makes the geocoder find nothing until a test adds an address.
        LocalHost.Places.found = new ArrayList<>();
        app = (AKA) RuntimeEnvironment.getApplication();
        prefs = PreferenceManager.getDefaultSharedPreferences(app);
        db = TripDatabase.getInstance(app);
        // Permissions come first: without them the entry screen routes to a settings or wizard
        // screen (see EntryTest) instead of the dashboard.
        LocalHost.grantAll();
        dsh = (DSH) LocalHost.follow(EntryActivity.class);
    }

    /**
     * Sends one fix at the given latitude and the fixed longitude; a negative speed leaves the fix
     * with no speed at all, so fix(LAT, -1) reaches onLocationChanged with hasSpeed() false.
     */
    void fix(double lat, float speed) {
        Location at = new Location("gps");
        at.setLatitude(lat);
        at.setLongitude(LON);
        if (speed >= 0) at.setSpeed(speed);
        app.onLocationChanged(at);
    }

    /**
     * Builds a sensor event of the given type and values and passes it straight to the
     * application's listener, without the sensor manager.
     */
    void sense(int type, float... values) {
        app.onSensorChanged(SensorEventBuilder.newBuilder().setSensor(ShadowSensor.newInstance(type)).setValues(values).build());
    }

    String text(int id) {
        return ((TextView) dsh.findViewById(id)).getText().toString();
    }

    int shown(int id) {
        return dsh.findViewById(id).getVisibility();
    }

    /**
     * Counts trip rows through the database's private handle: a started trip adds one row, and a
     * deleted short trip takes it away again.
     */
    long records() {
        return DatabaseUtils.queryNumEntries(ReflectionHelpers.getField(db, "database"), "Records");
    }

    /**
     * Reads the application's private current trip; tests call it only after a trip has started.
     */
    Trip trip() {
        return ReflectionHelpers.getField(app, "currentTrip");
    }

    /**
     * Checks that the newest dialog's title starts with the given text, clicks the button, then
     * idles the main looper so work posted by the click is done before the caller checks.
     */
    void answer(String title, int button) {
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(dialog).getTitle().toString().startsWith(title));
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Advances the looper by ms so delayed speech can run, then returns everything spoken so far;
     * the list accumulates, so a second warning appears at index 1.
     */
    List<String> spoken(long ms) {
        ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
        return shadowOf((TextToSpeech) ReflectionHelpers.getField(app, "tts")).getSpokenTextList();
    }

    /**
     * Matches the event name plus a space, so counting tripStart never also counts a longer event
     * name that begins the same way.
     */
    int logged(String event) {
        int count = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FirebaseAnalytics"))
            if (item.msg.startsWith(event + " ")) count++;
        return count;
    }

    /**
     * Sends the local broadcast the application listens for, carrying an activity type and a
     * confidence in percent, then idles so the receiver has run.
     */
    void activity(int type, int confidence) {
        LocalBroadcastManager.getInstance(app).sendBroadcast(new Intent("activity_intent").putExtra("type", type).putExtra("confidence", confidence));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Dispatches a single ACTION_UP at (0, 0) and returns the activity it started, or null when
     * none was started.
     */
    Intent touched(int id) {
        dsh.findViewById(id).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        return shadowOf(dsh).getNextStartedActivity();
    }

    String opened(Intent intent) {
        return intent.getComponent().getShortClassName();
    }

    /**
     * An address holding only a country code, which is all the unit and emergency-number choices
     * read.
     */
    Address country(String code) {
        Address here = new Address(Locale.US);
        here.setCountryCode(code);
        return here;
    }

    @Test
    public void unitsFollowTheCountryOnTheDashboardAndTheGaugeAndSurviveARestart() {
        // Starts in mph: 10 m/s × 2.23694 = 22.369 mph, shown as 22 on the label and unrounded on
        // the gauge.
        assertEquals("mph", AKA.speedUnits);
        LocalHost.Places.found.add(country("DE"));
        fix(LAT, 10);
        assertEquals("22", text(R.id.current_speed));
        assertEquals(22.369f, (float) ReflectionHelpers.getField(dsh.findViewById(R.id.speedView), "speed"), 0.001f);
        // With the DE address queued, the first fix still reports mph; eight seconds of looper
        // time later, the next fix uses the country found.
        ShadowLooper.idleMainLooper(8, TimeUnit.SECONDS);
        // 15 m/s × 3.6 = 54 km/h, above the posted 25, so a spoken warning naming kilometers per
        // hour follows.
        fix(LAT, 15);
        assertEquals("km/h", AKA.speedUnits);
        assertEquals("54", text(R.id.current_speed));
        assertEquals(54f, (float) ReflectionHelpers.getField(dsh.findViewById(R.id.speedView), "speed"), 0.001f);
        List<String> said = spoken(4000);
        assertEquals("Slow down. Map indicates speed limit of 25 kilometers per hour", said.get(said.size() - 1));
        // Running onCreate again keeps km/h instead of falling back to mph.
        app.onCreate();
        assertEquals("km/h", AKA.speedUnits);
        // With US found again and the same wait, 10 m/s reads 22 once more.
        LocalHost.Places.found.set(0, country("US"));
        ShadowLooper.idleMainLooper(8, TimeUnit.SECONDS);
        fix(LAT, 10);
        assertEquals("22", text(R.id.current_speed));
    }

    @Test
    public void speedLimitSignFollowsThePreferenceAndShowsThePostedLimit() {
        // The camera screen is built too, because its US-style sign must show the same limit as
        // the dashboard.
        DPA dpa = Robolectric.buildActivity(DPA.class).setup().get();
        // Latitude 0 has no limit in the data: the international sign waits with its spinner while
        // the US sign stays hidden.
        fix(0, 10);
        assertEquals(View.GONE, shown(R.id.speedlimitsign_us));
        assertEquals(View.VISIBLE, shown(R.id.progressBarCircularIndeterminate_international));
        fix(LAT, 10);
        assertEquals(View.GONE, shown(R.id.progressBarCircularIndeterminate_international));
        assertEquals("25", text(R.id.speed_limit_international));
        // The US sign style shows SPEED, LIMIT, 25 and the mph label on the next fix.
        prefs.edit().putBoolean("speed_sign_united_states", true).commit();
        fix(LAT, 10);
        assertEquals("SPEED\nLIMIT\n25\nmph\n", LocalHost.texts(dsh.findViewById(R.id.speedlimitsign_us)) + text(R.id.speed_units) + "\n");
        assertEquals("25", ((TextView) dpa.findViewById(R.id.speed_limit_us)).getText().toString());
        // Leaving the mapped area shows the US spinner again and hides the number.
        fix(0, 10);
        assertEquals(View.VISIBLE, shown(R.id.progressBarCircularIndeterminate_us));
        assertEquals(View.GONE, shown(R.id.speed_limit_us));
        // The Canada style reuses the US sign view but reads MAXIMUM over 25 with km/h.
        prefs.edit().putBoolean("speed_sign_united_states", false).putBoolean("speed_sign_canada", true).commit();
        fix(LAT, 10);
        assertEquals("MAXIMUM\n25\nkm/h\n", LocalHost.texts(dsh.findViewById(R.id.speedlimitsign_us)) + text(R.id.speed_units) + "\n");
        fix(0, 10);
        assertEquals(View.VISIBLE, shown(R.id.progressBarCircularIndeterminate_us));
        // The international style hides the US sign and shows 25 km/h on its own sign.
        prefs.edit().putBoolean("speed_sign_canada", false).putBoolean("speed_sign_international", true).commit();
        fix(LAT, 10);
        assertEquals(View.GONE, shown(R.id.speedlimitsign_us));
        assertEquals("25\nkm/h\n", LocalHost.texts(dsh.findViewById(R.id.speedlimitsign_international)) + text(R.id.speed_units) + "\n");
    }

    @Test
    public void magnetometerTurnsIntoAHeadingLetter() {
        fix(LAT, 10);
        // Twenty readings with gravity along z give the orientation a level device before any
        // field arrives.
        for (int i = 0; i < 20; i++) sense(Sensor.TYPE_ACCELEROMETER, 0, 0, 9.81f);
        // With the field along negative x, the first reading already yields E.
        sense(Sensor.TYPE_MAGNETIC_FIELD, -30, 0, -40);
        assertEquals("E", text(R.id.compass_text));
        // getOrientation's -180 to 0 side, then N on the positive side
        String[] letters = {"W", "SW", "NW", "S", "N"};
        // Each pair is the field's x and y, with z held at -40; each pair is fed 40 times before
        // its letter is checked, unlike the single reading that gave E.
        float[][] fields = {{30, 0}, {21, -21}, {21, 21}, {5, -30}, {-8, 30}};
        for (int c = 0; c < letters.length; c++) {
            for (int i = 0; i < 40; i++) sense(Sensor.TYPE_MAGNETIC_FIELD, fields[c][0], fields[c][1], -40);
            assertEquals(letters[c], text(R.id.compass_text));
        }
    }

    @Test
    public void theGeocodersFirstAddressLineShows() {
        Address here = new Address(Locale.US);
        here.setAddressLine(0, "7th Avenue, New York");
        LocalHost.Places.found.add(here);
        fix(LAT, 10);
        assertEquals("7th Avenue, New York", text(R.id.location));
    }

    @Test
    public void movingMoreThanFiveMetresAboveSpeedTwoStartsATrip() {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(10));
        fix(LAT, 10);
        fix(LAT + 0.0002, -1); // a fix with no speed counts as standing
        assertEquals(0, records());
        // Another 0.0002 degrees, 22 m, at 10 m/s passes both thresholds, so one trip row is
        // inserted and tripStart is logged once.
        fix(LAT + 0.0004, 10);
        assertEquals(1, records());
        assertTrue(app.tripStats.isActive());
        assertEquals(1, logged("tripStart"));
        // Three seconds of looper time plus one forced chronometer tick show as 00:00:03.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        Chronometer time = dsh.findViewById(R.id.time);
        time.getOnChronometerTickListener().onChronometerTick(time);
        assertEquals("00:00:03", text(R.id.time));
    }

    @Test
    public void standingStillEndsTheTripSavingALongOneAndDeletingAShortOne() {
        fix(LAT, 10);
        fix(LAT + 0.0002, 10); // starts the trip
        fix(LAT + 0.0302, 10); // 3335.85 m on
        // The clock and the stored start time both move back 360000 ms, so the saved trip spans at
        // least 300000 ms, the long case that is kept.
        ShadowSystemClock.advanceBy(Duration.ofMinutes(6));
        trip().setStartTime(new Date(trip().getStartTime().getTime() - 360000));
        // A zero-speed fix at the same spot counts as standing and raises the end dialog; Yes ends
        // the trip.
        fix(LAT + 0.0302, 0);
        answer("Driving End Detected", AlertDialog.BUTTON_POSITIVE);
        assertFalse(app.tripStats.isActive());
        Trip saved = db.getAllTrips().get(0);
        // Distance is saved in miles: 0.03 degrees from the trip's first point is 3335.85 m, or
        // 2.07281 mi.
        assertEquals(2.07281, saved.getDistanceTraveled(), 1e-5);
        assertEquals(LAT + 0.0302, saved.getEndLatitude(), 1e-9);
        assertTrue(saved.getEndTime().getTime() - saved.getStartTime().getTime() >= 300000);
        // Ending the trip stops the floating service and clears the static avatar reference.
        assertEquals(FWS.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        assertNull(ReflectionHelpers.getStaticField(AKA.class, "alertController"));
        // no listening while the avatar is detached, again once the dashboard attaches it
        ShadowSpeechRecognizer listening = shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer());
        // Clears the shadow's last recognizer intent, so only a new listening start can make it
        // non-null again.
        ReflectionHelpers.setField(ReflectionHelpers.callInstanceMethod(listening, "getState"), "recognizerIntent", null);
        ShadowLooper.idleMainLooper(8, TimeUnit.SECONDS);
        assertNull(listening.getLastRecognizerIntent());
        new Instrumentation().callActivityOnStart(dsh);
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        assertNotNull(listening.getLastRecognizerIntent());
        activity(2, 80);
        // After this activity broadcast, tripEnd has been logged exactly once.
        assertEquals(1, logged("tripEnd"));
        // A new trip starts at 0.0304 and gains 0.0002 degrees by 0.0306; tripStats reads that
        // distance in metres, 22.2.
        fix(LAT + 0.0304, 10);
        fix(LAT + 0.0306, 10);
        assertEquals(22.2, app.tripStats.getDistance(), 0.1);
        // Standing plus the same broadcast ends this short trip without a dialog answer, and it is
        // deleted, leaving one row.
        fix(LAT + 0.0306, 0);
        activity(2, 80);
        assertFalse(app.tripStats.isActive());
        assertEquals(1, records());
        // Storage figures for the data directory, so the settings screen can show its capacity
        // line.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1000, 250, 250);
        dsh.findViewById(R.id.settings_btn).performClick();
        STX stx = Robolectric.buildActivity(STX.class, shadowOf(dsh).getNextStartedActivity()).setup().get();
        String row = LocalHost.texts(stx.findViewById(R.id.tab_page));
        // The one kept trip row shows 2.0728… mi and a score of +2.
        assertTrue(row, row.matches("(?s)[^\n]+\n2\\.0728\\d* mi, .*\n\\+2\n"));
        // With miles off, a fix applies the new units, and leaving and reopening the tab rebuilds
        // the row: 3335.85 m reads 3.33… km.
        prefs.edit().putBoolean("miles_per_hour", false).commit();
        fix(LAT + 0.0306, 0);
        ((ViewGroup) stx.findViewById(R.id.tab_titles)).getChildAt(3).performClick();
        ((ViewGroup) stx.findViewById(R.id.tab_titles)).getChildAt(0).performClick();
        row = LocalHost.texts(stx.findViewById(R.id.tab_page));
        assertTrue(row, row.matches("(?s)[^\n]+\n3\\.33\\d* km, .*"));
    }

    @Test
    public void speedingDuringATripIsStoredAndSpokenAtMostOncePerFiveSeconds() {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(6));
        // 15 m/s is about 33.6 mph, above the posted 25; the second fix starts the trip and the
        // third repeats the speed.
        fix(LAT, 15);
        fix(LAT + 0.0001, 15);
        fix(LAT + 0.0001, 15);
        // Both speeding fixes inside the trip store a warning of type 1 and log it, yet within
        // five seconds only one is spoken.
        List<TripSummary> warnings = db.getWarnings(trip().getId());
        assertEquals(2, warnings.size());
        assertEquals(1, warnings.get(0).getWarningType());
        assertEquals(2, logged("tripWarning"));
        assertEquals("[Slow down. Map indicates speed limit of 25 miles per hour]", spoken(4000).toString());
        // After 2 s plus 4 s more, a new speeding fix is spoken again, now in kilometers per hour.
        prefs.edit().putBoolean("miles_per_hour", false).putBoolean("kilometers_per_hour", true).commit();
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        fix(LAT + 0.0001, 15);
        assertEquals("Slow down. Map indicates speed limit of 25 kilometers per hour", spoken(4000).get(1));
        // A speed broadcast within five seconds of that warning adds no speech; the list stays at
        // two.
        app.sendBroadcast(new Intent("com.brivaza.angel.UPDATE_SPEED").putExtra("speed", 90.0));
        assertEquals(2, spoken(4000).size());
    }

    @Test
    public void gForceBucketsStoreWarningsAndAccidentsAndAskAboutEmergencies() {
        // At 4 m/s with no trip, even 40 g raises no dialog.
        fix(LAT, 4);
        sense(Sensor.TYPE_ACCELEROMETER, 0, 0, 40 * 9.81f);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        // This fix starts the trip; 1 g is ordinary and still raises nothing.
        fix(LAT + 0.0002, 10);
        sense(Sensor.TYPE_ACCELEROMETER, 0, 0, 9.81f);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        // Both 3 g and 31 g raise the emergency dialog, which is answered No each time.
        sense(Sensor.TYPE_ACCELEROMETER, 0, 0, 3 * 9.81f);
        answer("Abnormal Vibration Detected", AlertDialog.BUTTON_NEGATIVE);
        sense(Sensor.TYPE_ACCELEROMETER, 0, 0, 31 * 9.81f);
        answer("Abnormal Vibration Detected", AlertDialog.BUTTON_NEGATIVE);
        sense(Sensor.TYPE_ACCELEROMETER, 0, 0, 0.45f * 9.81f);
        sense(Sensor.TYPE_ACCELEROMETER, 0, 0, 0.1f * 9.81f);
        // Stored order is not asserted, so the types are sorted: the four in-trip readings give
        // three warnings and one accident of type 8.
        List<Integer> types = new ArrayList<>();
        for (TripSummary warning : db.getWarnings(trip().getId())) types.add(warning.getWarningType());
        Collections.sort(types);
        assertEquals("[2, 3, 7]", types.toString());
        assertEquals(8, db.getAccidents(trip().getId()).get(0).getAccidentType());
        assertTrue(spoken(4000).contains("Take it easy"));
    }

    @Test
    public void emergencyCallsTheCountrysNumberOrOpensTheDialer() {
        // For each case the geocoder holds that country, or nothing, and Yes is pressed: US calls
        // 911, GB calls 999, and no country opens the dialer with an empty number.
        for (String[] c : new String[][] {{"US", "tel:911"}, {"GB", "tel:999"}, {null, "tel:"}}) {
            LocalHost.Places.found.clear();
            if (c[0] != null) LocalHost.Places.found.add(country(c[0]));
            app.showEmergencyDialog();
            answer("Abnormal Vibration Detected", AlertDialog.BUTTON_POSITIVE);
            Intent call = shadowOf(app).getNextStartedActivity();
            assertEquals(c[0] == null ? Intent.ACTION_DIAL : Intent.ACTION_CALL, call.getAction());
            assertEquals(c[1], call.getDataString());
        }
    }

    @Test
    public void activityRecognitionSetsTheInVehicleFlagAndAsksToStartATrip() {
        ImageView flag = dsh.findViewById(R.id.in_vehicle_flag);
        fix(LAT, 10);
        // Type 0 at 80% turns the flag green with no animation and, with the dashboard in front,
        // asks nothing; type 3 turns it red and animates it.
        activity(0, 80);
        assertEquals(R.drawable.ic_driving_green, shadowOf(flag.getDrawable()).getCreatedFromResId());
        assertNull(flag.getAnimation());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        activity(3, 80);
        assertEquals(R.drawable.ic_driving_red, shadowOf(flag.getDrawable()).getCreatedFromResId());
        assertNotNull(flag.getAnimation());
        // Once the dashboard is paused and stopped, type 0 raises the start dialog with the
        // confidence in its title; Yes starts a trip and inserts its row.
        new Instrumentation().callActivityOnPause(dsh);
        new Instrumentation().callActivityOnStop(dsh);
        activity(0, 80);
        answer("Driving Start Detected (80%)", AlertDialog.BUTTON_POSITIVE);
        assertTrue(app.tripStats.isActive());
        assertEquals(1, records());
    }

    @Test
    public void dashboardControlsSwitchCamerasOpenTheirScreensAndSaveTheTrip() {
        // Switching hides the driver view and stores driver_view false; a touch on the hidden view
        // starts nothing, while the road view opens its screen.
        dsh.findViewById(R.id.switch_camera_button).performClick();
        assertEquals(View.GONE, shown(R.id.d_view));
        assertFalse(prefs.getBoolean("driver_view", true));
        assertNull(touched(R.id.d_view));
        assertEquals(".vision.road.extended.RPA", opened(touched(R.id.r_view)));
        dsh.findViewById(R.id.switch_camera_button).performClick();
        assertEquals(View.GONE, shown(R.id.r_view));
        assertTrue(prefs.getBoolean("driver_view", false));
        assertEquals(".vision.driver.camera2.DPA", opened(touched(R.id.d_view)));
        dsh.findViewById(R.id.settings_btn).performClick();
        assertEquals(".angel.STX", opened(shadowOf(dsh).getNextStartedActivity()));
        dsh.findViewById(R.id.earnings_check_button).performClick();
        assertEquals(".rewards.EarnedStarsViewActivity", opened(shadowOf(dsh).getNextStartedActivity()));
        // Weekday abbreviation, MM/dd/yyyy, then 12-hour time with AM or PM.
        assertTrue(text(R.id.date_time).matches("\\w{3} \\d\\d/\\d\\d/\\d{4} \\d\\d:\\d\\d [AP]M"));
        new Instrumentation().callActivityOnPause(dsh);
        // Pausing saves the trip state as JSON under tripdata, here with active false.
        assertTrue(prefs.getString("tripdata", "").matches("\\{.*\"active\":false.*\\}"));
        // Touching the avatar starts no activity, but it starts the floating service last and
        // finishes the dashboard.
        assertNull(touched(R.id.avatarlayout));
        List<Intent> services = shadowOf(app).getAllStartedServices();
        assertEquals(FWS.class.getName(), services.get(services.size() - 1).getComponent().getClassName());
        assertTrue(dsh.isFinishing());
    }

    @Test
    public void startUpStoresOneDeviceIdReportsAnUpgradeOnceAndStartsTheServices() {
        // The id stored at start-up is 36 characters; clearing the field and loading again gives
        // back the same stored value, not a new one.
        String id = app.getSharedPreferences("DEVICE_ID", 0).getString("DEVICE_ID", null);
        ReflectionHelpers.setField(app, "deviceId", null);
        app.loadDeviceId();
        assertEquals(36, id.length());
        assertEquals(id, ReflectionHelpers.getField(app, "deviceId"));
        // No upgrade is reported for the current code. An older stored code, 12, reports one, and
        // that check records the current code, so the next call is false.
        assertFalse(ReflectionHelpers.<Boolean>callInstanceMethod(app, "checkVersionUpgrade"));
        app.getSharedPreferences("Prefs", 0).edit().putInt("version_code", 12).commit();
        assertTrue(ReflectionHelpers.<Boolean>callInstanceMethod(app, "checkVersionUpgrade"));
        assertFalse(ReflectionHelpers.<Boolean>callInstanceMethod(app, "checkVersionUpgrade"));
        List<String> started = new ArrayList<>();
        for (Intent service : shadowOf(app).getAllStartedServices()) started.add(service.getComponent().getShortClassName());
        assertTrue(started.contains(".angel.BrainService"));
        assertTrue(started.contains(".trips.BackgroundDetectedActivitiesService"));
    }
}
