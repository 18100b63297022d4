/*
 * Derives a trip's rating and points from its warning and accident counts, queried by trip id on
 * each call.
 */
package app.trip.scoring;

import android.content.Context;

import com.brivaza.trips.Trip;
import com.brivaza.trips.TripDatabase;

/** A saved trip's stars and points from its warnings, accidents and distance. */
public class TripScore {

    // 5 stars, less one per warning and two per accident, not below 0.
    public static float getRating(Context context, Trip trip) {
        TripDatabase db = TripDatabase.getInstance(context);
        // For example, 2 warnings and 1 accident give 5 − 2 − 2 = 1; 3 accidents would reach −1,
        // which is clamped to 0.
        return Math.max(0, 5 - db.getWarnings(trip.getId()).size() - 2 * db.getAccidents(trip.getId()).size());
    }

    // The whole distance traveled, less 10 per warning and 50 per accident.
    public static long getPoints(Context context, Trip trip) {
        TripDatabase db = TripDatabase.getInstance(context);
        // For example, distance 95.7 with 1 warning and 2 accidents gives 95 − 10 − 100 = −15; no
        // floor applies.
        return (long) trip.getDistanceTraveled() - 10L * db.getWarnings(trip.getId()).size()
                - 50L * db.getAccidents(trip.getId()).size();
    }
}
