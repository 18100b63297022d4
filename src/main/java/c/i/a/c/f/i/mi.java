/*
 * Decodes UTF-8 bytes into UTF-16 chars with one helper per sequence length. The is methods sort a
 * lead byte by its signed range, and each handle method checks the continuation bytes, writes the
 * decoded chars at the given index and throws mf.invalidUtf8 on malformed input.
 */
package c.i.a.c.f.i;

final class mi {
    static void handleOneByte(byte b, char[] chars, int i) {
        chars[i] = (char) b;
    }

    static boolean isOneByte(byte b) {
        return b >= (byte) 0;
    }

    static boolean isTwoBytes(byte b) {
        return b < (byte) -32;
    }

    static boolean isThreeBytes(byte b) {
        return b < (byte) -16;
    }

    // True when the byte is not a continuation byte (10xxxxxx).
    private static boolean isNotTrailingByte(byte b) {
        return b > (byte) -65;
    }

    static void handleTwoBytes(byte b, byte b2, char[] chars, int i) throws mf {
        // Leads below -62 (0xC0, 0xC1) could only give overlong forms and are rejected; e.g. 0xC3
        // 0xA9 gives (3 << 6) | 41 = 0xE9.
        if (b >= (byte) -62 && !isNotTrailingByte(b2)) {
            chars[i] = (char) (((b & 31) << 6) | (b2 & 63));
            return;
        }
        throw mf.invalidUtf8();
    }

    static void handleThreeBytes(byte b, byte b2, byte b3, char[] chars, int i) throws mf {
        // Rejects 0xE0 followed by a byte below 0xA0 (overlong) and 0xED followed by 0xA0 or
        // higher (surrogate code points).
        if (isNotTrailingByte(b2) || ((b == (byte) -32 && b2 < (byte) -96) || ((b == (byte) -19 && b2 >= (byte) -96) || isNotTrailingByte(b3)))) {
            throw mf.invalidUtf8();
        }
        chars[i] = (char) (((b & 15) << 12) | ((b2 & 63) << 6) | (b3 & 63));
    }

    // Decodes a four-byte sequence into a surrogate pair.
    static void handleFourBytes(byte b, byte b2, byte b3, byte b4, char[] chars, int i) throws mf {
        // The shift test rejects lead and second-byte pairs outside U+10000 to U+10FFFF, such as
        // 0xF0 0x8F (overlong) or 0xF4 0x90 (too large).
        if (isNotTrailingByte(b2) || (((b << 28) + (b2 + 112)) >> 30) != 0 || isNotTrailingByte(b3) || isNotTrailingByte(b4)) {
            throw mf.invalidUtf8();
        }
        int upperBits = (((b & 7) << 18) | ((b2 & 63) << 12)) | ((b3 & 63) << 6);
        int lowBits = b4 & 63;
        // 55232 is 0xD7C0, which folds in the 0x10000 offset; U+1F600 yields 0xD83D here and
        // 0xDE00 below.
        chars[i] = (char) (((upperBits | lowBits) >>> 10) + 55232);
        chars[i + 1] = (char) ((lowBits | (upperBits & 1023)) + Character.MIN_LOW_SURROGATE);
    }
}
