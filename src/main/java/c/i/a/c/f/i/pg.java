/*
 * Declares a public interface with no methods to implement.
 */
package c.i.a.c.f.i;

public interface pg {
}
