/*
 * An Optional that never holds a value: one shared instance, isPresent false, get throws
 * IllegalStateException.
 */
package app.codec.proto;

final class Absent extends Optional<Object> {
    static final Absent INSTANCE = new Absent();

    private Absent() {}

    @Override
    public Object get() {
        throw new IllegalStateException("Optional.get() on an absent value");
    }

    @Override
    public boolean isPresent() {
        return false;
    }
}
