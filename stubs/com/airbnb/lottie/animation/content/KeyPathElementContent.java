// Stand-in for the animation library's KeyPathElementContent: a named part of a shape that key
// paths can match by name.
package com.airbnb.lottie.animation.content;

public interface KeyPathElementContent {
  String getName();
}
