// Stand-in for an OBD-II library command (short name e_2): only constructed here.
package c.h.a.a.a.g;

public class e_2 extends c.h.a.a.a.a_2 {
}
