/*
 * A Serializer over Codec.Kind that declares no members of its own.
 */
package app.codec.proto;

final class CodecKindSerializer implements Serializer<Codec.Kind> {}
