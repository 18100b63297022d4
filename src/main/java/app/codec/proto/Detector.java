/*
 * Holder for DetectorType; any caller of forNumber must handle a null result.
 */
package app.codec.proto;

final class Detector {
    // No constant of this enum is known in this folder, so a lookup finds none.
    enum DetectorType {
        ;

        static DetectorType forNumber(int number) {
            return null;
        }
    }
}
