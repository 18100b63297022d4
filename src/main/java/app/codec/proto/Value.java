/*
 * Declares an empty final class; it stores no data.
 */
package app.codec.proto;

final class Value {}
