/*
 * Extends the raw List with a method taking a ud, access by index through l, and two further
 * results from V and W.
 */
package c.i.a.c.f.i;

import java.util.List;

public interface xf extends List {
  void a(ud bytes);

  xf V();

  List<?> W();

  Object l(int index);
}
