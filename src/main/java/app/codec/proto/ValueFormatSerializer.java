/*
 * A Serializer over ValueSpec.ValueFormat that adds no members of its own.
 */
package app.codec.proto;

final class ValueFormatSerializer implements Serializer<ValueSpec.ValueFormat> {}
