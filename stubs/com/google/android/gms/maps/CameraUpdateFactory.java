// Stand-in for the maps library's CameraUpdateFactory: makes the camera update for a point and zoom.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

public class CameraUpdateFactory {
  public static CameraUpdate newLatLngZoom(LatLng target, float zoom) {
    // Works here without MapsInitializer; the maps library throws when it has not been
    // initialised.
    return new CameraUpdate(target, zoom);
  }
}
