// Stand-in for the animation library's drawable content: a named part of a shape that key paths
// can match by name.
package com.airbnb.lottie.n.a;

public interface j_2 {
  String getName();
}
