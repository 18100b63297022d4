/*
 * Declares an empty package-private interface with no methods.
 */
package app.codec.proto;

interface ProtoMessage {}
