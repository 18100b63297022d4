/*
 * Accepts a number only if Pose.Landmark.LandmarkType.forNumber finds a constant.
 */
package app.codec.proto;

final class LandmarkTypeVerifier {
    static final EnumVerifier instance = number -> Pose.Landmark.LandmarkType.forNumber(number) != null;
}
