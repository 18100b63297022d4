/*
 * An empty final class nesting two empty static classes, a_2 and a_3.
 */
package c.i.a.c.f.i;

final class k_2 {
    static final class a_2 {
        static final class a_3 {
        }
    }
}
