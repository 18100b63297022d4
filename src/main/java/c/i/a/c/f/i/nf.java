/*
 * Declares a List that reports whether it can change and can freeze itself.
 */
package c.i.a.c.f.i;

import java.util.List;

// List field of a message: read-only once its message is built.
public interface nf<E> extends List<E> {
    boolean isModifiable();

    void makeImmutable();
}
