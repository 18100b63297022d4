/*
 * Declares a converter from Integer to Value with no members of its own.
 */
package app.codec.proto;

final class ValueConverter implements Converter<Integer, Value> {
}
