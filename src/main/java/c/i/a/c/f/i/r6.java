/*
 * Implements gf for n6.a_2 and declares no members of its own.
 */
package c.i.a.c.f.i;

final class r6 implements gf<n6.a_2> {
}
