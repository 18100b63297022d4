/*
 * An empty generic interface over two type parameters, F and T.
 */
package c.i.a.c.f.i;

interface kf<F, T> {
}
