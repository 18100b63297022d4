/*
 * Declares a type T that is comparable to itself and exposes a vi, an si and a boolean through B,
 * E and l.
 */
package c.i.a.c.f.i;

public interface xe<T extends xe<T>> extends Comparable<T> {
  vi B();

  si E();

  boolean l();
}
