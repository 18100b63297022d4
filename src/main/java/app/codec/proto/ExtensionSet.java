/*
 * Declares an empty generic final class over a type parameter T.
 */
package app.codec.proto;

final class ExtensionSet<T> {}
