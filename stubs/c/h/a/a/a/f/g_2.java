// Stand-in for an OBD-II library command (short name g_2): only constructed here.
package c.h.a.a.a.f;

public class g_2 extends c.h.a.a.a.a_2 {
}
