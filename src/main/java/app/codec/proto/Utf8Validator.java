/*
 * Base for UTF-8 checks and decoding, with the concrete steps supplied by subclasses. isValidUtf8
 * runs validateBytes from state 0 and accepts the input only when it ends in state 0.
 */
package app.codec.proto;

abstract class Utf8Validator {
    abstract String decodeBytes(byte[] bytes, int index, int size) throws InvalidBufferException;

    abstract int validateBytes(int state, byte[] bytes, int index, int limit);

    abstract int validateChars(CharSequence sequence, byte[] bytes, int offset, int length);

    Utf8Validator() {
    }

    final boolean isValidUtf8(byte[] input, int offset, int length) {
        return validateBytes(0, input, offset, length) == 0;
    }
}
