/*
 * An empty generic interface that takes two type parameters, T and B.
 */
package app.codec.proto;

interface UnknownFieldSchema<T, B> {}
