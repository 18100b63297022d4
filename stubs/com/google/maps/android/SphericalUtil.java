// Stand-in for the maps utility library's SphericalUtil: computeLength(path) is the length of a
// path in metres along great circles on the Earth (radius 6371009 m).
package com.google.maps.android;

import com.google.android.gms.maps.model.LatLng;

import java.util.List;

public class SphericalUtil {
  public static double computeLength(List<LatLng> path) {
    double angle = 0;
    for (int i = 1; i < path.size(); i++) {
      double lat1 = Math.toRadians(path.get(i - 1).latitude), lat2 = Math.toRadians(path.get(i).latitude);
      double dLng = Math.toRadians(path.get(i).longitude - path.get(i - 1).longitude);
      double h = Math.pow(Math.sin((lat2 - lat1) / 2), 2)
          + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(dLng / 2), 2);
      angle += 2 * Math.asin(Math.sqrt(h));
    }
    return angle * 6371009;
  }
}
