/*
 * Implements gf for kj and declares no members of its own.
 */
package c.i.a.c.f.i;

final class mj implements gf<kj> {
}
