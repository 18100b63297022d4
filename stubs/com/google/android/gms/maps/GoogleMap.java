// Stand-in for the maps library's GoogleMap, which renders nothing here: it keeps the camera,
// markers, map type and padding it is given, for reading back.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class GoogleMap {
  public CameraUpdate camera;
  public final List<MarkerOptions> markers = new ArrayList<>();
  public int mapType;
  /** left, top, right, bottom */
  public int[] padding;

  public void moveCamera(CameraUpdate update) {
    camera = update;
  }

  /**
   * Returns nothing here; the maps library's addMarker returns the Marker it adds.
   */
  public void addMarker(MarkerOptions options) {
    markers.add(options);
  }

  public void setMapType(int type) {
    mapType = type;
  }

  public void setPadding(int left, int top, int right, int bottom) {
    padding = new int[] {left, top, right, bottom};
  }
}
