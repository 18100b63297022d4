/*
 * Declares an empty final class with no members.
 */
package app.codec.proto;

final class RecordItem {}
