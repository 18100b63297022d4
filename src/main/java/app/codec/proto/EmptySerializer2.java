package app.codec.proto;

final class EmptySerializer2 implements Serializer<Codec.Kind> {}
