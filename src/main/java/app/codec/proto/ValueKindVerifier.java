/*
 * Accepts a number only when ValueKind.forNumber maps it to a constant, and every caller shares
 * INSTANCE.
 */
package app.codec.proto;

final class ValueKindVerifier implements EnumVerifier {

    static final EnumVerifier INSTANCE = new ValueKindVerifier();

    private ValueKindVerifier() {}

    @Override
    public final boolean isSupported(int number) {
        return ValueKind.forNumber(number) != null;
    }
}
