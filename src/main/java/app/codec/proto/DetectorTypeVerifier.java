/*
 * Accepts an enum number only when Detector.DetectorType.forNumber maps it to a constant, and
 * every caller shares INSTANCE.
 */
package app.codec.proto;

final class DetectorTypeVerifier implements EnumVerifier {

    static final EnumVerifier INSTANCE = new DetectorTypeVerifier();

    private DetectorTypeVerifier() {}

    @Override
    public final boolean isSupported(int number) {
        return Detector.DetectorType.forNumber(number) != null;
    }
}
