package app.codec.proto;

final class ValueValidatorAlt {
    static final EnumVerifier instance = number -> Pose.Classification.Kind.forNumber(number) != null;
}
