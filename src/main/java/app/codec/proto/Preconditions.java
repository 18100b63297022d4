/*
 * checkNotNull returns its argument, or throws NullPointerException when it is null.
 */
package app.codec.proto;

import java.util.Objects;

final class Preconditions {
    static <T> T checkNotNull(T reference) {
        return Objects.requireNonNull(reference);
    }
}
