/*
 * Declares an empty final class with no members to call.
 */
package app.codec.proto;

final class Item {}
