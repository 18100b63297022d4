// Stand-in for an OBD-II library command (short name d_2): only constructed here.
package c.h.a.a.a;

public class d_2 extends a_2 {
}
