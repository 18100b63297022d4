// Stand-in for the maps library's OnMapReadyCallback: told when a map can be used.
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
  void onMapReady(GoogleMap map);
}
