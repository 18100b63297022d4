/*
 * Declares an empty package-private final class; it holds no state.
 */
package app.codec.proto;

final class AlgorithmMap {}
