/*
 * Accepts a number only if Pose.Landmark.Visibility.forNumber finds a constant.
 */
package app.codec.proto;

final class VisibilityVerifier {
    static final EnumVerifier instance = number -> Pose.Landmark.Visibility.forNumber(number) != null;
}
