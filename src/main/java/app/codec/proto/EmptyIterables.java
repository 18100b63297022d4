/*
 * Hands out one shared empty Iterable, cast unchecked on each call to whatever element type the
 * caller asks for.
 */
package app.codec.proto;

import java.util.Iterator;

final class EmptyIterables {
    static final Iterator<Object> EMPTY_ITERATOR = new EmptyIterator();

    private static final Iterable<Object> EMPTY_ITERABLE = new EmptyIterable();

    @SuppressWarnings("unchecked")
    static <T> Iterable<T> emptyIterable() {
        return (Iterable<T>) EMPTY_ITERABLE;
    }
}
