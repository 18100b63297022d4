/*
 * Callers of VerifiedKind.forNumber must be ready for a null result.
 */
package app.codec.proto;

// No constant of this enum is known in this folder, so a lookup finds none.
enum VerifiedKind {
    ;

    static VerifiedKind forNumber(int number) {
        return null;
    }
}
