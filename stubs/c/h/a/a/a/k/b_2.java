// Stand-in for an OBD-II library command (short name b_2): only constructed here.
package c.h.a.a.a.k;

public class b_2 extends c.h.a.a.a.a_2 {
}
