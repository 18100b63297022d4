/*
 * Holds whatever value it was built with, even null, and always reports present.
 */
package app.codec.proto;

final class Present<T> extends Optional<T> {
    private final T value;

    Present(T value) {
        this.value = value;
    }

    @Override
    public T get() {
        return value;
    }

    @Override
    public boolean isPresent() {
        return true;
    }
}
