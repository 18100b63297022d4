/*
 * Covers the trips package: TripDatabase storage of trips with their warnings and accidents,
 * TripScore ratings and points, and TripStats speeds and times. It also checks the map row
 * holder's camera and markers and the detected-activity service's local broadcast. freshDatabase
 * gives each test a new database singleton. saveTrip inserts a trip and then updates it with an
 * end time, distance and end position, so tests can build trips of a given length and duration.
 */
package com.brivaza.trips;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.widget.FrameLayout;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.trip.scoring.TripScore;

import com.brivaza.LocalHost;
import com.brivaza.R;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
@Config(application = LocalHost.SignedInApp.class)
public class TripsTest {
    private Context app;
    private TripDatabase db;

    @Before
    public void freshDatabase() {
        // Clearing the cached singleton makes getInstance build a new database with this test's
        // application instead of reusing the one from an earlier test.
        ReflectionHelpers.setStaticField(TripDatabase.class, "instance", null);
        app = RuntimeEnvironment.getApplication();
        db = TripDatabase.getInstance(app);
    }

    private Trip saveTrip(double miles, long endMinutes) {
        Trip trip = db.insertTrip();
        // The end time is endMinutes after the start recorded by insertTrip, and the trip must be
        // updated for these fields to be stored.
        trip.setEndTime(new Date(trip.getStartTime().getTime() + endMinutes * 60000));
        trip.setDistanceTraveled(miles);
        trip.setEndLatitude(52.52);
        trip.setEndLongitude(13.405);
        db.updateTrip(trip);
        return trip;
    }

    @Test
    public void tripsWarningsAndAccidentsAreStoredUnderTheirTrip() {
        Trip later = saveTrip(12.5, 30);
        Trip earlier = saveTrip(3, 10);
        // This 2-mile, 5-minute trip is expected to be left out of getAllTrips, which lists only
        // two trips.
        saveTrip(2.0, 5);
        // Timestamps go in as 2000 and then 1000, so the reads below show that both lists come
        // back sorted by timestamp ascending.
        for (long time : new long[] {2000, 1000}) {
            TripSummary warning = new TripSummary();
            warning.setTimeStamp(time);
            warning.setLatitude(52.52);
            db.insertWarning(later.getId(), warning);
            Accident accident = new Accident();
            accident.setTimeStamp(time);
            accident.setLongitude(13.405);
            db.insertAccident(later.getId(), accident);
        }
        assertEquals(1000, db.getWarnings(later.getId()).get(0).getTimeStamp());
        assertEquals(2, db.getWarnings(later.getId()).size());
        assertEquals(1000, db.getAccidents(later.getId()).get(0).getTimeStamp());
        assertEquals(2, db.getAccidents(later.getId()).size());
        assertEquals(52.52, db.getWarnings(later.getId()).get(0).getLatitude(), 0);
        assertEquals(13.405, db.getAccidents(later.getId()).get(0).getLongitude(), 0);
        // Warnings belong only to the trip id they were inserted under.
        assertTrue(db.getWarnings(earlier.getId()).isEmpty());
        List<Trip> trips = db.getAllTrips();
        assertEquals(2, trips.size());
        // The 3-mile trip comes first even though it was inserted after the 12.5-mile one.
        assertEquals(earlier.getId(), trips.get(0).getId());
        assertEquals(12.5, trips.get(1).getDistanceTraveled(), 0);
        assertEquals(52.52, trips.get(1).getEndLatitude(), 0);
        assertEquals(13.405, trips.get(1).getEndLongitude(), 0);
        // Deleting reports whether a row was removed, so a second delete of the same id returns
        // false.
        assertTrue(db.deleteTrip(earlier.getId()));
        assertFalse(db.deleteTrip(earlier.getId()));
        assertEquals(later.getId(), db.getAllTrips().get(0).getId());
    }

    @Test
    public void starsAndPointsComeFromWarningsAccidentsAndDistance() {
        Trip trip = saveTrip(12.5, 10);
        Trip clean = saveTrip(30.9, 20);
        db.insertWarning(trip.getId(), new TripSummary());
        db.insertAccident(trip.getId(), new Accident());
        // One warning and one accident on a 12.5-mile trip rate 2 stars, while the trip with
        // neither rates 5.
        assertEquals(2, TripScore.getRating(app, trip), 0);
        // Points are whole miles (12 from 12.5) minus 10 per warning and 50 per accident: 12 - 10
        // - 50 = -48.
        assertEquals(12 - 10 - 50, TripScore.getPoints(app, trip));
        assertEquals(5, TripScore.getRating(app, clean), 0);
        db.insertAccident(trip.getId(), new Accident());
        db.insertAccident(trip.getId(), new Accident());
        // With three accidents the rating drops to 0.
        assertEquals(0, TripScore.getRating(app, trip), 0);
        assertEquals(12 - 10 - 150 + 30, c.c.b.a_2.b(app));
    }

    @Test
    public void statsKeepTheAverageAndHighestSpeedAndAccumulatedTime() {
        TripStats stats = new TripStats();
        // With no distance or duration set, the average speed is 0.
        assertEquals(0, stats.getAverageSpeed(), 0);
        stats.setDistance(5000);
        stats.setDuration(600000);
        // 5000 m over 600000 ms (10 minutes) is 5 km in a sixth of an hour, so the average is 30
        // km/h.
        assertEquals(30, stats.getAverageSpeed(), 1e-9);
        stats.setSpeed(35);
        stats.setSpeed(20);
        // getSpeed returns the last value set, while the highest value, 35, is kept separately and
        // shows only as maxSpeed in the Gson output.
        assertEquals(20, stats.getSpeed(), 0);
        assertTrue(new Gson().toJson(stats).contains("\"maxSpeed\":35.0"));
        stats.addAccumulatedTime(1000);
        stats.addAccumulatedTime(500);
        // Accumulated time adds up across calls: 1000 + 500 = 1500.
        assertEquals(1500, stats.getAccumulatedTime());
    }

    @Test
    public void mapCentresOnTheTaggedTripsStartWithStartAndEndMarkers() {
        FrameLayout row = new FrameLayout(app);
        MapView mapView = new MapView(app);
        mapView.setId(R.id.map);
        row.addView(mapView);
        TripMapViewHolder holder = new TripMapViewHolder(app, row);
        GoogleMap blank = new GoogleMap();
        // With no TripStats tag on the map view, the holder leaves the map untouched, with no
        // camera move and no markers.
        holder.onMapReady(blank);
        assertNull(blank.camera);
        assertTrue(blank.markers.isEmpty());
        // Gson fills TripStats from lenient JSON with unquoted keys.
        mapView.setTag(new Gson().fromJson("{startLocation: {latitude: 52.5, longitude: 13.4},"
                + " endLocation: {latitude: 52.6, longitude: 13.3}}", TripStats.class));
        GoogleMap map = new GoogleMap();
        holder.onMapReady(map);
        // The camera centres on the start location at zoom 13; marker 0 is the start and marker 1
        // is the end.
        assertEquals(52.5, map.camera.target.latitude, 0);
        assertEquals(13, map.camera.zoom, 0);
        assertEquals(13.4, map.markers.get(0).getPosition().longitude, 0);
        assertEquals(52.6, map.markers.get(1).getPosition().latitude, 0);
    }

    @Test
    public void detectedActivityGoesOutAsLocalBroadcast() {
        final List<Intent> heard = new ArrayList<>();
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                heard.add(intent);
            }
        }, new IntentFilter("activity_intent"));
        // Type and confidence travel into the service as intent extras and come back unchanged in
        // the broadcast.
        Intent detected = new Intent().putExtra("type", 0).putExtra("confidence", 80);
        Robolectric.buildService(BackgroundDetectedActivitiesService.class, detected).create().startCommand(0, 1);
        // LocalBroadcastManager delivers sendBroadcast on the main looper, so the looper must be
        // idled before the receiver has received anything.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, heard.get(0).getIntExtra("type", -1));
        assertEquals(80, heard.get(0).getIntExtra("confidence", -1));
    }
}
