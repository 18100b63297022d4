/*
 * Declares an empty final class with nothing inside.
 */
package app.codec.proto;

final class ResultItem {}
