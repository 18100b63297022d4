// Stand-in for the maps library's MapView: an empty view where the map would be drawn.
package com.google.android.gms.maps;

import android.content.Context;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {
  public MapView(Context context) {
    super(context);
  }
}
