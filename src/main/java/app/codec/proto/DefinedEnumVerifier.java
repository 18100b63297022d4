/*
 * Singleton verifier that accepts a number exactly when VerifiedKind.forNumber maps it to a
 * constant, and rejects any unmapped value.
 */
package app.codec.proto;

final class DefinedEnumVerifier implements EnumVerifier {
    static final EnumVerifier INSTANCE = new DefinedEnumVerifier();

    private DefinedEnumVerifier() {
    }

    @Override // app.codec.proto.EnumVerifier
    public final boolean isSupported(int value) {
        return VerifiedKind.forNumber(value) != null;
    }
}
