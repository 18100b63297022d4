/*
 * Extends List with a modifiable flag and a way to freeze the list.
 */
package app.codec.proto;

import java.util.List;

/** A message's repeated field: shared frozen lists are copied before a change. */
public interface ProtoList<E> extends List<E> {
    boolean isModifiable();

    void makeImmutable();
}
