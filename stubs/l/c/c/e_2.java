// Stand-in for JavaCV's Frame under its short name e_2: holds the javacv Frame it stands for.
package l.c.c;

import org.bytedeco.javacv.Frame;

public class e_2 {
  public final Frame frame;

  public e_2(Frame frame) {
    this.frame = frame;
  }
}
