/*
 * Accepts an enum number only when Contact.AddressType.forNumber maps it to a constant, and every
 * caller shares INSTANCE.
 */
package app.codec.proto;

final class AddressTypeVerifier implements EnumVerifier {

    static final EnumVerifier INSTANCE = new AddressTypeVerifier();

    private AddressTypeVerifier() {}

    @Override
    public final boolean isSupported(int number) {
        return Contact.AddressType.forNumber(number) != null;
    }
}
