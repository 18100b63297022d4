// Stand-in for the animation library's key path: a list of content names, one per depth, that can
// grow by a key and be resolved to the content it reached.
package com.airbnb.lottie.p;

import com.airbnb.lottie.n.a.j_2;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class e_2 {
  private final List<String> keys;
  private j_2 resolved;

  public e_2(String... keys) {
    this.keys = new ArrayList<>(Arrays.asList(keys));
  }

  /** Whether the key at this depth is the given name. */
  public boolean a(String key, int depth) {
    return depth < keys.size() && keys.get(depth).equals(key);
  }

  /** A new key path with the key added at the end. */
  public e_2 a(String key) {
    e_2 path = new e_2(keys.toArray(new String[0]));
    path.keys.add(key);
    return path;
  }

  /** A copy of this key path resolved to the given content. */
  public e_2 a(j_2 content) {
    e_2 path = new e_2(keys.toArray(new String[0]));
    path.resolved = content;
    return path;
  }
}
