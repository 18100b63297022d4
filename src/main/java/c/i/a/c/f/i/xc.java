/*
 * Declares xc as a kf from Integer to yc, with no members of its own.
 */
package c.i.a.c.f.i;

final class xc implements kf<Integer, yc> {
}
