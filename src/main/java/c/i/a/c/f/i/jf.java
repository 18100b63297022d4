/*
 * A one-method interface; isInRange answers for a single int argument.
 */
package c.i.a.c.f.i;

// Tells whether a number names a value of an enum.
public interface jf {
    boolean isInRange(int number);
}
