// Stand-in for the maps library's MapsInitializer: there is nothing to load here.
package com.google.android.gms.maps;

import android.content.Context;

public class MapsInitializer {
  /**
   * Returns nothing here; the maps library's initialize returns a status code.
   */
  public static void initialize(Context context) {
  }
}
