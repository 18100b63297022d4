/*
 * Declares an empty final class; it holds no state or behavior.
 */
package app.codec.proto;

final class Extra {}
