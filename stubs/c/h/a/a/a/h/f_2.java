// Stand-in for an OBD-II library command (short name f_2): only constructed here.
package c.h.a.a.a.h;

public class f_2 extends c.h.a.a.a.a_2 {
}
