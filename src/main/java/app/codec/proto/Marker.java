/*
 * Package-private final class with no members, so it carries no state or behaviour.
 */
package app.codec.proto;

final class Marker {}
