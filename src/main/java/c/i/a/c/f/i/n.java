/*
 * Implements gf for k_2.a_2.a_3 and declares no members of its own.
 */
package c.i.a.c.f.i;

final class n implements gf<k_2.a_2.a_3> {
}
