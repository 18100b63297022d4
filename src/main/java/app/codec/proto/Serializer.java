/*
 * An empty generic interface, implemented once per serialized type, such as Codec.Kind.
 */
package app.codec.proto;

interface Serializer<T> {}
