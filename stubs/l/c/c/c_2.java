// Stand-in for JavaCV's frame recorder under its short name c_2, which the app never builds: it
// keeps the timestamp it is given (a(long), n()); stopping (c()) and recording (a(frame)) do nothing.
package l.c.c;

public class c_2 {
  private long timestamp;

  public void c() throws l.c.c.h_2.a_2 {
  }

  public long n() {
    return timestamp;
  }

  public void a(long timestamp) {
    this.timestamp = timestamp;
  }

  public void a(e_2 frame) throws l.c.c.h_2.a_2 {
  }
}
