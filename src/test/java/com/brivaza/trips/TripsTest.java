package com.brivaza.trips;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.widget.RatingBar;
import android.widget.TextView;

import app.trip.scoring.TripScore;

import com.brivaza.R;
import com.brivaza.discounts.EarnedDiscountsListActivity;
import com.brivaza.rewards.EarnedStarsViewActivity;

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
@Config(application = Application.class)
public class TripsTest {
    private Context app;
    private TripDatabase db;

    @Before
    public void freshDatabase() {
        ReflectionHelpers.setStaticField(TripDatabase.class, "instance", null);
        app = RuntimeEnvironment.getApplication();
        db = TripDatabase.getInstance(app);
    }

    private Trip saveTrip(double miles) {
        Trip trip = db.insertTrip();
        trip.setEndTime(new Date(trip.getStartTime().getTime() + 600000));
        trip.setDistanceTraveled(miles);
        trip.setSpeed(52.52);
        trip.setMaxSpeed(13.405);
        db.updateTrip(trip);
        return trip;
    }

    @Test
    public void warningsAccidentsAndTripsAreStoredUnderTheirTrip() {
        Trip trip = saveTrip(12.5);
        saveTrip(1.5);
        for (long time : new long[] {2000, 1000}) {
            TripSummary warning = new TripSummary();
            warning.setTotalDuration(time);
            db.insertWarning(trip.getId(), warning);
            Accident accident = new Accident();
            accident.setTimeStamp(time);
            db.insertAccident(trip.getId(), accident);
        }
        assertEquals(1000, db.getWarnings(trip.getId()).get(0).getTotalDuration());
        assertEquals(2, db.getWarnings(trip.getId()).size());
        assertEquals(1000, db.getAccidents(trip.getId()).get(0).getTimeStamp());
        assertEquals(2, db.getAccidents(trip.getId()).size());
        List<Trip> trips = db.getAllTrips();
        assertEquals(1, trips.size());
        assertEquals(12.5, trips.get(0).getDistanceTraveled(), 0);
        assertEquals(52.52, trips.get(0).getSpeed(), 0);
        assertEquals(13.405, trips.get(0).getMaxSpeed(), 0);
        // 5 - 2 - 2 x 2 stops at 0; 12 - 10 x 2 - 50 x 2 points
        assertEquals(0, TripScore.getRating(app, trip), 0);
        assertEquals(-108, TripScore.getPoints(app, trip));
    }

    @Test
    public void rewardScreensShowTheTripsStarsAndTheDriverScore() {
        Trip trip = saveTrip(900.7);
        saveTrip(30);
        db.insertWarning(trip.getId(), new TripSummary());
        Intent open = new Intent(app, EarnedStarsViewActivity.class).putExtra("tripId", trip.getId());
        Activity stars = Robolectric.buildActivity(EarnedStarsViewActivity.class, open).setup().get();
        assertEquals(4, ((RatingBar) stars.findViewById(R.id.stars)).getRating(), 0);
        assertEquals("+890 points", ((TextView) stars.findViewById(R.id.points)).getText().toString());
        Activity discounts = Robolectric.setupActivity(EarnedDiscountsListActivity.class);
        assertEquals("DRIVER SCORE 920", ((TextView) discounts.findViewById(R.id.driver_score)).getText().toString());
        assertTrue(((TextView) discounts.findViewById(R.id.discount_status)).getText().toString().startsWith("Eligible"));
    }

    @Test
    public void detectedActivityGoesOutAsLocalBroadcast() {
        final List<Intent> heard = new ArrayList<>();
        b.o.a.a_2.a(app).a(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                heard.add(intent);
            }
        }, new IntentFilter("activity_intent"));
        Intent detected = new Intent().putExtra("type", 0).putExtra("confidence", 80);
        Robolectric.buildService(BackgroundDetectedActivitiesService.class, detected).create().startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, heard.get(0).getIntExtra("type", -1));
        assertEquals(80, heard.get(0).getIntExtra("confidence", -1));
    }
}
