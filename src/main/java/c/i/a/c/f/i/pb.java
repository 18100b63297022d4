/*
 * Implements gf for nb.b_2 and adds no members of its own.
 */
package c.i.a.c.f.i;

final class pb implements gf<nb.b_2> {
}
