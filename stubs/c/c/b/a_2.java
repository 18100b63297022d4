// Stands in for a driver-scoring service: b(context) is the driver score, the sum of
// TripScore.getPoints over the trips saved in the trip database.
package c.c.b;

import android.content.Context;

import app.trip.scoring.TripScore;

import com.brivaza.trips.Trip;
import com.brivaza.trips.TripDatabase;

public class a_2 {
    public static int b(Context context) {
        long score = 0;
        for (Trip trip : TripDatabase.getInstance(context).getAllTrips()) score += TripScore.getPoints(context, trip);
        return (int) score;
    }
}
