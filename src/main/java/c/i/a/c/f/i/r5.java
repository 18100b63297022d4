/*
 * Declares a final class with no members, seen only in-package.
 */
package c.i.a.c.f.i;

final class r5 {
}
