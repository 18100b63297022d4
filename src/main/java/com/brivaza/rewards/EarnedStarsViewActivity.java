/*
 * Loads all saved trips, picks one id, and fills the rating bar and points text for the trip with
 * that id using TripScore.
 */
package com.brivaza.rewards;

import android.os.Bundle;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.trip.scoring.TripScore;

import com.brivaza.R;
import com.brivaza.trips.Trip;
import com.brivaza.trips.TripDatabase;

import java.util.List;

/**
 * The stars and points of the saved trip named by the extra "tripId", or with none the latest saved
 * trip (extras "type" and "tab" say where it was opened from).
 */
public class EarnedStarsViewActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.earned_stars);
        List<Trip> trips = TripDatabase.getInstance(this).getAllTrips();
        // The default is the id of the last trip getAllTrips returns, or -1 with no trips, in
        // which case the loop matches nothing and the views are left unset.
        int tripId = getIntent().getIntExtra("tripId", trips.isEmpty() ? -1 : trips.get(trips.size() - 1).getId());
        for (Trip trip : trips) {
            // Every trip with a matching id is written to the views, so if ids repeat the last one
            // shown stays.
            if (trip.getId() != tripId) continue;
            ((RatingBar) findViewById(R.id.stars)).setRating(TripScore.getRating(this, trip));
            long points = TripScore.getPoints(this, trip);
            ((TextView) findViewById(R.id.points)).setText((points >= 0 ? "+" : "") + points + " points");
        }
    }
}
