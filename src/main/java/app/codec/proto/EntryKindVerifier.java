/*
 * Accepts a number only when Registry.Entry.Kind.forNumber maps it to a constant, and every caller
 * shares INSTANCE.
 */
package app.codec.proto;

final class EntryKindVerifier implements EnumVerifier {

    static final EnumVerifier INSTANCE = new EntryKindVerifier();

    private EntryKindVerifier() {}

    @Override
    public final boolean isSupported(int number) {
        return Registry.Entry.Kind.forNumber(number) != null;
    }
}
