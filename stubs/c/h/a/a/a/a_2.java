// Stand-in for the OBD-II library's command base (short name a_2): the type of the app's command
// list. Only constructed here; no command is sent.
package c.h.a.a.a;

public abstract class a_2 {
}
