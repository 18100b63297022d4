/*
 * An iterator with no elements: hasNext is always false and next always throws
 * NoSuchElementException.
 */
package app.codec.proto;

import java.util.Iterator;
import java.util.NoSuchElementException;

final class EmptyIterator implements Iterator<Object> {
    @Override
    public boolean hasNext() {
        return false;
    }

    @Override
    public Object next() {
        throw new NoSuchElementException();
    }
}
