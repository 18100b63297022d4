// Stands in for a map service's posted speed limits: rows (latitude, longitude, limit, road) from
// the app's assets file speed_limits.csv, read at the first lookup from the current application.
// a(listener) sets the listener, a(float) the minimum score, a(lat, lon) hands the listener the
// nearest row within 50 m with score 1 - distance / 50 if that reaches the minimum, else a null
// limit: b_3.a(limit, road, row latitude, row longitude, score).
package c.c.c;

import android.app.ActivityThread;
import android.location.Location;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class b_2 {
    public interface b_3 {
        void a(String limit, String label, String detail, String extra, float score);
    }

    private b_3 listener;
    private float minScore = a_2.a;
    private List<String[]> rows;

    public void a(b_3 listener) {
        this.listener = listener;
    }

    public void a(float minScore) {
        this.minScore = minScore;
    }

    public void a(double latitude, double longitude) {
        String[] best = null;
        float bestDistance = 50;
        float[] result = new float[1];
        for (String[] row : rows()) {
            Location.distanceBetween(latitude, longitude, Double.parseDouble(row[0]), Double.parseDouble(row[1]), result);
            if (result[0] <= bestDistance) {
                best = row;
                bestDistance = result[0];
            }
        }
        float score = 1 - bestDistance / 50;
        if (listener == null) return;
        if (best != null && score >= minScore) listener.a(best[2], best[3], best[0], best[1], score);
        else listener.a(null, null, null, null, 0);
    }

    private List<String[]> rows() {
        if (rows != null) return rows;
        rows = new ArrayList<>();
        try (BufferedReader in = new BufferedReader(new InputStreamReader(
                ActivityThread.currentApplication().getAssets().open("speed_limits.csv")))) {
            for (String line; (line = in.readLine()) != null; ) {
                if (!line.isEmpty()) rows.add(line.split(","));
            }
        } catch (Exception e) {
            // no data: every lookup reports a null limit
        }
        return rows;
    }
}
