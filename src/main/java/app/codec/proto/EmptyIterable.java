/*
 * Each iterator() call returns EmptyIterables.EMPTY_ITERATOR instead of building a new one.
 */
package app.codec.proto;

import java.util.Iterator;

final class EmptyIterable implements Iterable<Object> {
    @Override
    public Iterator<Object> iterator() {
        return EmptyIterables.EMPTY_ITERATOR;
    }
}
