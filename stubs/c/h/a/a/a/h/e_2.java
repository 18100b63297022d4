// Stand-in for the OBD-II library's fuel trim command (short name e_2), made for one trim of a
// bank: only constructed here.
package c.h.a.a.a.h;

public class e_2 extends c.h.a.a.a.a_2 {
  public e_2(c.h.a.a.b.b_2 bank) {
  }
}
