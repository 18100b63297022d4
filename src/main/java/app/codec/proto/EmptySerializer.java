package app.codec.proto;

final class EmptySerializer implements Serializer<ValueSpec.ValueFormat> {}
