/*
 * Declares an empty final class that carries no state.
 */
package c.i.a.c.f.i;

final class j6 {
}
