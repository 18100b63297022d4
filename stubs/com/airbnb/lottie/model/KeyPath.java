// Stand-in for the animation library's KeyPath: a list of content names, one per depth, that can
// grow by a key and be resolved to the content it reached.
package com.airbnb.lottie.model;

import com.airbnb.lottie.animation.content.KeyPathElementContent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class KeyPath {
  private final List<String> keys;
  private KeyPathElementContent resolved;

  public KeyPath(String... keys) {
    this.keys = new ArrayList<>(Arrays.asList(keys));
  }

  /** Whether the key at this depth is the given name. */
  public boolean matches(String key, int depth) {
    // Only an exact name matches in this stub; Lottie's KeyPath also lets "*" and "**" match any
    // name.
    return depth < keys.size() && keys.get(depth).equals(key);
  }

  /** A new key path with the key added at the end. */
  public KeyPath addKey(String key) {
    KeyPath path = new KeyPath(keys.toArray(new String[0]));
    path.keys.add(key);
    return path;
  }

  /** A copy of this key path resolved to the given content. */
  public KeyPath resolve(KeyPathElementContent content) {
    KeyPath path = new KeyPath(keys.toArray(new String[0]));
    path.resolved = content;
    return path;
  }
}
