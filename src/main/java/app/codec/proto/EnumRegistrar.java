package app.codec.proto;

final class EnumRegistrar {}
