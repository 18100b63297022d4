/*
 * Declares an empty final class that has no state.
 */
package app.codec.proto;

final class RecordMeta {}
