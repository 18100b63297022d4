// Stand-in for the maps library's MarkerOptions: the position of a marker to add to a map.
package com.google.android.gms.maps.model;

public class MarkerOptions {
  private LatLng position;

  public MarkerOptions position(LatLng position) {
    this.position = position;
    return this;
  }

  public LatLng getPosition() {
    return position;
  }
}
