/*
 * Package-private final class with no fields, methods or explicit constructor.
 */
package app.codec.proto;

final class EmptyHolder {
}
