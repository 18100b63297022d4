/*
 * Keeps a private clone of the given array, so later changes by the caller never show through.
 */
package c.i.a.c.f.i;

// Immutable string of bytes.
public final class ud {
    static final ud EMPTY = new ud(new byte[0]);
    private final byte[] bytes;

    ud(byte[] bytes) {
        this.bytes = bytes.clone();
    }

    public int size() {
        return bytes.length;
    }

    byte byteAt(int index) {
        return bytes[index];
    }
}
