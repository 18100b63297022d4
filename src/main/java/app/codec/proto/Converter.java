/*
 * Empty generic interface over two type parameters, F and T.
 */
package app.codec.proto;

public interface Converter<F, T> {
}
