/*
 * Appends each value through list.add, in the iterable's own order.
 */
package app.codec.proto;

import java.util.List;

abstract class MessageBase {
    static <T> void addAll(Iterable<T> values, List<? super T> list) {
        for (T value : values) {
            list.add(value);
        }
    }
}
