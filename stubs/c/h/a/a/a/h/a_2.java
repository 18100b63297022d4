// Stand-in for an OBD-II library command (short name a_2): only constructed here.
package c.h.a.a.a.h;

public class a_2 extends c.h.a.a.a.a_2 {
}
