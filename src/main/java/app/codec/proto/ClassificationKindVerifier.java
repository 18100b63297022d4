/*
 * Accepts a number only if Pose.Classification.Kind.forNumber finds a constant.
 */
package app.codec.proto;

final class ClassificationKindVerifier {
    static final EnumVerifier instance = number -> Pose.Classification.Kind.forNumber(number) != null;
}
