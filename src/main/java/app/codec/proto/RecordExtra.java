/*
 * Declares an empty final class holding nothing.
 */
package app.codec.proto;

final class RecordExtra {}
