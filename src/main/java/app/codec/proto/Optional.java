/*
 * Holds either a value or nothing. of rejects null through Preconditions and wraps the value, and
 * absent hands out one shared instance.
 */
package app.codec.proto;

import java.io.Serializable;

public abstract class Optional<T> implements Serializable {
    Optional() {}

    public abstract T get();

    public abstract boolean isPresent();

    public static <T> Optional<T> of(T value) {
        Preconditions.checkNotNull(value);
        return new Present<>(value);
    }

    public static <T> Optional<T> absent() {
        return (Optional<T>) Absent.INSTANCE;
    }
}
